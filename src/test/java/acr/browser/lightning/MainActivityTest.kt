/*
 * Opens MainActivity with a set homepage and proxy, once with the VPN marked off and once on, and
 * checks what the WebView loaded. WebkitProxy records the proxy in the JVM's http.proxyHost and
 * http.proxyPort properties, which is how the tests see it. clearProxy wipes those and the https
 * ones after each test, because system properties outlive a single test.
 */
package acr.browser.lightning

import android.webkit.WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @After
    fun clearProxy() {
        listOf("http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort").forEach(System::clearProperty)
    }

    private fun browse(vpn: String): WebView {
        val preferences = preferences()
        preferences.homepage = "https://example.org/"
        preferences.proxyHost = "localhost"
        preferences.proxyPort = 8118
        preferences.currentStatusVpn = vpn
        val browser = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The WebView is the activity's content view, so it is the first child of
        // android.R.id.content.
        return browser.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView
    }

    @Test
    fun theBrowserLoadsTheHomepageWithoutTheProxyWhileTheVpnIsOff() {
        assertEquals("https://example.org/", shadowOf(browse("off")).lastLoadedUrl)
        assertEquals(null, System.getProperty("http.proxyHost"))
    }

    @Test
    fun theBrowserGoesThroughTheProxyWhileTheVpnIsOn() {
        assertEquals("https://example.org/", shadowOf(browse("on")).lastLoadedUrl)
        assertEquals("localhost", System.getProperty("http.proxyHost"))
        assertEquals("8118", System.getProperty("http.proxyPort"))
    }
}
