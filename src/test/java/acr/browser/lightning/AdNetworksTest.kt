/*
 * Smoke-tests every ad-bearing screen under each of five adsNetwork values. For each value it
 * stores adsNetwork and defaultAds, opens each screen, and lets one second of main-looper time
 * pass so ad callbacks can run. It then presses whichever forward button the screen has. Under
 * "noads", the three adScreens must hide both native ad containers.
 */
package acr.browser.lightning

import acr.browser.lightning.ads.interAdActivity2
import acr.browser.lightning.ads.interAdApplovinActivity
import acr.browser.lightning.ads.interAdApplovinActivity2
import android.app.Activity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdNetworksTest {

    /** The screens whose ad areas follow adsNetwork. */
    private val adScreens = listOf(FirstInstall::class.java, StartMenu::class.java, ConnectProxy::class.java)

    @Test
    fun everyScreenOpensAndMovesOnUnderEveryAdNetwork() {
        for (network in listOf("goads", "fabid", "applovin", "unity", "noads")) {
            preferences().adsNetwork = network
            preferences().defaultAds = network
            // Without an "ok" status, FirstInstall's yes button opens no screen (see
            // FirstInstallTest).
            preferences().statusUpdate = "ok"
            for (screen in adScreens + listOf(interAdActivity2::class.java,
                    interAdApplovinActivity::class.java, interAdApplovinActivity2::class.java)) {
                val activity: Activity = Robolectric.buildActivity(screen).setup().get()
                shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(1))
                if (network == "noads" && screen in adScreens) {
                    assertEquals(View.GONE, activity.findViewById<View>(R.id.nativeAd).visibility)
                    assertEquals(View.GONE, activity.findViewById<View>(R.id.native_ad_layout).visibility)
                }
                // firstNotNullOf presses the first of these ids that the screen contains, and
                // throws NoSuchElementException if it contains none of them.
                listOf(R.id.adult_yes, R.id.openbrowser, R.id.tb_exit)
                    .firstNotNullOf { activity.findViewById<View>(it) }.performClick()
            }
        }
    }
}
