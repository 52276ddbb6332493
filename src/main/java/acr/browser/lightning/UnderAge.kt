/*
 * Shows only the under_age layout. It is the screen that FirstInstall opens when the age question
 * is answered no.
 */
package acr.browser.lightning

import acr.browser.lightning.browser.activity.ThemableBrowserActivity

import android.os.Bundle

/**
 * Where a user who is not of age is sent: the app is for adults only.
 */
class UnderAge : ThemableBrowserActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.under_age)
    }
}
