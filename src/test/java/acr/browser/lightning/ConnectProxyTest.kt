/*
 * Drives ConnectProxy's VPN switch and its open-browser button, with adsNetwork and defaultAds
 * both set to "goads". The switch test follows the stored settings and the views through each
 * three-second delay. It steps the main looper to 2999 ms and then 1 ms more, which pins the exact
 * moment the label changes. The last test checks that a VPN service disconnect updates only a
 * screen that is still alive.
 */
package acr.browser.lightning

import acr.browser.lightning.shadowsocks.core.LocalVpnService
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConnectProxyTest {

    private fun connectProxy(): ConnectProxy {
        preferences().adsNetwork = "goads"
        preferences().defaultAds = "goads"
        return Robolectric.buildActivity(ConnectProxy::class.java).setup().get()
    }

    private fun ConnectProxy.visibility(id: Int) = findViewById<View>(id).visibility
    private fun ConnectProxy.status() = findViewById<TextView>(R.id.connectionStatus).text.toString()

    @Test
    fun theSwitchTurnsTheVpnOnAndBackOffEachAfterThreeSeconds() {
        val screen = connectProxy()
        assertEquals("VPN Proxy OFF", screen.status())
        // The settings change on the click itself; only the label and the buttons wait for the
        // delay.
        screen.findViewById<View>(R.id.btn_off).performClick()
        assertEquals("noads", preferences().adsNetwork)
        assertEquals("on", preferences().currentStatusVpn)
        assertEquals(View.VISIBLE, screen.visibility(R.id.progressBar1))
        assertEquals(View.GONE, screen.visibility(R.id.openbrowser))
        // The label reads OFF at 2999 ms and ON at 3000 ms, so the delay is exactly three seconds.
        shadowOf(screen.mainLooper).idleFor(Duration.ofMillis(2999))
        assertEquals("VPN Proxy OFF", screen.status())
        shadowOf(screen.mainLooper).idleFor(Duration.ofMillis(1))
        assertEquals("VPN Proxy ON", screen.status())
        assertEquals(View.VISIBLE, screen.visibility(R.id.btn_on))
        assertEquals(View.GONE, screen.visibility(R.id.progressBar1))
        assertEquals(View.VISIBLE, screen.visibility(R.id.openbrowser))

        // Turning off brings adsNetwork back to "goads", the value connectProxy stored in both ad
        // settings.
        screen.findViewById<View>(R.id.btn_on).performClick()
        assertEquals("goads", preferences().adsNetwork)
        assertEquals("off", preferences().vpnProxyPower)
        assertEquals("off", preferences().currentStatusVpn)
        shadowOf(screen.mainLooper).idleFor(Duration.ofSeconds(3))
        assertEquals("VPN Proxy OFF", screen.status())
        assertEquals(View.VISIBLE, screen.visibility(R.id.btn_off))
    }

    @Test
    fun openBrowserOpensTheBrowser() {
        val screen = connectProxy()
        screen.findViewById<View>(R.id.openbrowser).performClick()
        assertEquals(MainActivity::class.java.name, nextScreen(screen))
    }

    @Test
    fun theVpnServiceStatusShowsUntilTheScreenCloses() {
        val screen = connectProxy()
        // A second screen is created and destroyed first, so the disconnect must change the living
        // screen's label and leave the destroyed one's as it was.
        val closed = Robolectric.buildActivity(ConnectProxy::class.java).setup().destroy().get()
        Robolectric.setupService(LocalVpnService::class.java).disconnectVPN()
        assertEquals("disconnected", screen.status())
        assertEquals("VPN Proxy OFF", closed.status())
    }
}
