/*
 * Takes each timed ad screen through its sequence with vpnProxyPower "on" and LocalVpnService not
 * running. The shared helper pins the ad area's appearance to exactly 800 ms. It then waits for
 * the exit button and checks that exiting sets the running flag and finishes the screen. The three
 * tests differ only in where the exit leads: ConnectProxy for two screens, and no new screen for
 * interAdApplovinActivity.
 */
package acr.browser.lightning

import acr.browser.lightning.ads.interAdActivity2
import acr.browser.lightning.ads.interAdApplovinActivity
import acr.browser.lightning.ads.interAdApplovinActivity2
import acr.browser.lightning.shadowsocks.core.LocalVpnService
import android.app.Activity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class InterAdTest {

    /**
     * Opens [screen] with the VPN on, checks that the ad area shows after 800 ms and the exit
     * button once the ad answers, exits, and gives the screen the exit opened.
     */
    private fun exitAfterTheAd(screen: Class<out Activity>): String? {
        preferences().defaultAds = "goads"
        preferences().vpnProxyPower = "on"
        // The flag is reset first, so its value after the exit shows that the exit itself set it.
        LocalVpnService.IsRunning = false
        val activity = Robolectric.buildActivity(screen).create().start().resume().get()
        val exit = activity.findViewById<View>(R.id.tb_exit)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progressBarAds).visibility)
        // Stepping 799 ms and then 1 ms brackets the 800 ms delay: the native area is still hidden
        // just before it and shown at it.
        shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(799))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.iklannative).visibility)
        assertTrue(exit.visibility != View.VISIBLE)
        shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(1))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBarAds).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.iklannative).visibility)
        // idle runs everything already due, and the exit button must be visible after that.
        shadowOf(activity.mainLooper).idle()
        assertEquals(View.VISIBLE, exit.visibility)
        exit.performClick()
        assertTrue(LocalVpnService.IsRunning)
        assertTrue(activity.isFinishing)
        return nextScreen(activity)
    }

    @Test
    fun theNativeAdExitsToTheVpnScreen() {
        assertEquals(ConnectProxy::class.java.name, exitAfterTheAd(interAdActivity2::class.java))
    }

    @Test
    fun theAppLovinAdExitsByFinishing() {
        assertEquals(null, exitAfterTheAd(interAdApplovinActivity::class.java))
    }

    @Test
    fun theSecondAppLovinAdExitsToTheVpnScreen() {
        assertEquals(ConnectProxy::class.java.name, exitAfterTheAd(interAdApplovinActivity2::class.java))
    }
}
