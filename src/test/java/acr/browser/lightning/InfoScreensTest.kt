/*
 * Checks the screens that only show content. RateApp's like button sends an ACTION_VIEW intent for
 * the app's store page, and its dislike button shows a hidden message. PolicyActivity must show
 * the policy text with its HTML rendered, and UnderAge must say the app is for adults only.
 */
package acr.browser.lightning

import android.content.Intent
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InfoScreensTest {

    @Test
    fun likeOpensTheStorePageOfTheApp() {
        val rateApp = Robolectric.buildActivity(RateApp::class.java).setup().get()
        rateApp.findViewById<View>(R.id.imageButtonLike).performClick()
        val intent = shadowOf(rateApp).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.bigflix.xbrowservpn.upxplayvpn", intent.dataString)
    }

    @Test
    fun dislikeShowsTheContactMessage() {
        val rateApp = Robolectric.buildActivity(RateApp::class.java).setup().get()
        // The message starts hidden, which shows that the click, not the layout, makes it visible.
        assertEquals(View.GONE, rateApp.findViewById<View>(R.id.message).visibility)
        rateApp.findViewById<View>(R.id.imageButtonDislike).performClick()
        assertEquals(View.VISIBLE, rateApp.findViewById<View>(R.id.message).visibility)
    }

    @Test
    fun thePrivacyPolicyShows() {
        val policy = Robolectric.buildActivity(PolicyActivity::class.java).setup().get()
        val text = policy.findViewById<TextView>(R.id.htmlPrivacy).text.toString()
        assertTrue(text.contains("SCOPE OF THIS PRIVACY POLICY"))
        // No literal <b> in the text means the policy markup was parsed as HTML rather than shown
        // raw.
        assertTrue(!text.contains("<b>"))
    }

    @Test
    fun theUnderAgeScreenSaysTheAppIsForAdults() {
        val underAge = Robolectric.buildActivity(UnderAge::class.java).setup().get()
        // innerText collects the text of every view under the decor view, so the check does not
        // depend on which view holds the sentence.
        assertTrue(shadowOf(underAge.window.decorView).innerText().contains("adults only"))
    }
}
