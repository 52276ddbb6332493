/*
 * Each property calls findViewById again on every read instead of caching the view. It only works
 * on an activity whose current layout contains that id.
 */
package kotlinx.android.synthetic.main.start_menu

import android.app.Activity
import android.widget.ImageButton

import com.bigflix.xbrowservpn.upxplayvpn.R

// The start_menu layout's views by their ids, as the Kotlin Android Extensions gave them (their
// compiler plugin no longer loads).
val Activity.openbrowser: ImageButton get() = findViewById(R.id.openbrowser)
val Activity.rateApp: ImageButton get() = findViewById(R.id.rateApp)
val Activity.privacyPolicy: ImageButton get() = findViewById(R.id.privacyPolicy)
