/*
 * Asks the user to rate the app with two image buttons: the like button opens this app's store
 * page, and the dislike button reveals a contact section that the rate_app layout keeps hidden
 * until then.
 */
package acr.browser.lightning

import acr.browser.lightning.browser.activity.ThemableBrowserActivity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageButton
import android.widget.LinearLayout

class RateApp : ThemableBrowserActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rate_app)

        val likeImg = findViewById<ImageButton>(R.id.imageButtonLike)
        likeImg.setOnClickListener {
            val appPackageName = applicationContext.packageName
            // The store link is built from the running package name, so it follows the app id
            // without editing this line.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${appPackageName}")))
        }

        val dislikeImg = findViewById<ImageButton>(R.id.imageButtonDislike)
        dislikeImg.setOnClickListener {
            val contactus = findViewById<LinearLayout>(R.id.message)
            // Only shows the message layout; pressing dislike again leaves it visible, and nothing
            // hides it afterwards.
            contactus.visibility = LinearLayout.VISIBLE
        }
    }
}
