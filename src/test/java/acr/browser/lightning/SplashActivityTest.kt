/*
 * Runs SplashActivity against the stub config server and checks which screen it opens and what it
 * shows. On a first start it stores the served configuration and opens FirstInstall. An installed
 * app goes to StartMenu or UnderAge according to the stored adultAge. A missing configuration, an
 * empty answer or an unreachable server all end on the same failure text with no next screen.
 * stopServer stops the last server after each test.
 */
package acr.browser.lightning

import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.nio.file.Files
import java.nio.file.Path

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private var server: HttpServer? = null

    @After
    fun stopServer() {
        server?.stop(0)
    }

    /** Starts SplashActivity against the config server for [folder]; gives the screen it opened and its text. */
    private fun start(folder: Path = SERVED_CONFIGS): Pair<String?, String> {
        val (server, splash) = startSplash(folder)
        // The field holds only the latest server, so a test that starts twice must stop the
        // earlier server itself.
        this.server = server
        return shown(splash)
    }

    /** The screen [splash] opened and its text. */
    private fun shown(splash: SplashActivity) =
        nextScreen(splash) to splash.findViewById<TextView>(R.id.textInfo).text.toString()

    @Test
    fun firstInstallStoresTheServedConfigurationAndOpensFirstInstall() {
        assertEquals(FirstInstall::class.java.name to "Success Load Configuration", start())
        val preferences = preferences()
        assertEquals("goads", preferences.adsNetwork)
        assertEquals("goads", preferences.defaultAds)
        assertEquals("ok", preferences.statusUpdate)
        assertEquals("localhost", preferences.proxyHost)
        assertEquals(8118, preferences.proxyPort)
        assertEquals("YOUR_ADMOB_NATIVE_ID", preferences.admobAdsNative)
        assertEquals("about:home", preferences.homepage)
        assertEquals("off", preferences.vpnProxyPower)
    }

    @Test
    fun anInstalledAppGoesByTheStoredAge() {
        val preferences = preferences()
        preferences.firstInstallApps = "installed"
        preferences.adultAge = "confirm"
        assertEquals(StartMenu::class.java.name, start().first)
        // The first server is stopped before start() creates a second, because the field can only
        // remember one.
        server!!.stop(0)
        preferences.adultAge = "not_confirm"
        assertEquals(UnderAge::class.java.name, start().first)
    }

    @Test
    fun anErrorStatusAnEmptyAnswerOrNoServerShowsTheFailureText() {
        val failure = null to "Failed Connect Server! Please Restart Application and Check Your Connection"
        // An empty folder holds no configuration for this app.
        assertEquals(failure, start(Files.createTempDirectory("no-config")))
        server!!.stop(0)
        val emptyAnswer = Files.createTempDirectory("empty-config")
        // The file is named after the app's package, which makes it this app's configuration, and
        // it has an empty body.
        Files.writeString(emptyAnswer.resolve(RuntimeEnvironment.getApplication().packageName + ".json"), "")
        assertEquals(failure, start(emptyAnswer))
        server!!.stop(0) // config.server still names it, so nothing answers now
        assertEquals(failure, shown(openSplash()))
    }
}
