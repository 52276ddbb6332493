/*
 * Opens StartMenu with chosen adsNetwork, defaultAds and statusUpdate values and vpnProxyPower
 * "off", then checks its buttons, its native ad fallback and its consent handling. The browser
 * button opens MainActivity with the VPN power in the vpnPowerX extra. It opens ConnectProxy
 * instead when the status is not "ok" or defaultAds is "unity". The rate and privacy buttons open
 * their own screens, and a destroy without a VPN service must not throw.
 */
package acr.browser.lightning

import android.view.View
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartMenuTest {

    private fun startMenu(adsNetwork: String, statusUpdate: String = "ok", defaultAds: String = adsNetwork): StartMenu {
        val preferences = preferences()
        preferences.adsNetwork = adsNetwork
        preferences.defaultAds = defaultAds
        preferences.statusUpdate = statusUpdate
        preferences.vpnProxyPower = "off"
        // setup runs onCreate through onResume, so the screen reads the settings stored just
        // above.
        return Robolectric.buildActivity(StartMenu::class.java).setup().get()
    }

    @Test
    fun theBrowserButtonOpensTheBrowserWithTheVpnPower() {
        val startMenu = startMenu("goads")
        startMenu.findViewById<View>(R.id.openbrowser).performClick()
        val intent = shadowOf(startMenu).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals("off", intent.getStringExtra("vpnPowerX"))
    }

    @Test
    fun theBrowserButtonOpensTheVpnScreenWhenTheStatusIsNotOkOrTheDefaultIsUnity() {
        // The second case has adsNetwork "noads", so only defaultAds "unity" can send it to
        // ConnectProxy.
        for (startMenu in listOf(startMenu("goads", statusUpdate = "update"), startMenu("noads", defaultAds = "unity"))) {
            startMenu.findViewById<View>(R.id.openbrowser).performClick()
            assertEquals(ConnectProxy::class.java.name, nextScreen(startMenu))
        }
    }

    @Test
    fun rateAppAndPrivacyPolicyOpenTheirScreens() {
        val startMenu = startMenu("noads")
        startMenu.findViewById<View>(R.id.rateApp).performClick()
        assertEquals(RateApp::class.java.name, nextScreen(startMenu))
        startMenu.findViewById<View>(R.id.privacyPolicy).performClick()
        assertEquals(PolicyActivity::class.java.name, nextScreen(startMenu))
    }

    @Test
    fun aFailedAdMobNativeAdShowsTheAppLovinContainer() {
        val startMenu = startMenu("goads")
        // Idling delivers the failed load, after which nativeAd must be hidden and
        // native_ad_layout shown.
        shadowOf(startMenu.mainLooper).idle()
        assertEquals(View.GONE, startMenu.findViewById<View>(R.id.nativeAd).visibility)
        assertEquals(View.VISIBLE, startMenu.findViewById<View>(R.id.native_ad_layout).visibility)
    }

    @Test
    fun aNonPersonalizedConsentStaysNonPersonalized() {
        val consent = ConsentInformation.getInstance(RuntimeEnvironment.getApplication())
        // The status is set before the screen opens, so the assertion shows that opening the
        // screen leaves it unchanged.
        consent.consentStatus = ConsentStatus.NON_PERSONALIZED
        startMenu("goads")
        assertEquals(ConsentStatus.NON_PERSONALIZED, consent.consentStatus)
    }

    @Test
    fun destroyingTheStartMenuWithoutAVpnServiceDoesNotCrash() {
        // The test passes as long as destroy does not throw; it makes no assertion.
        Robolectric.buildActivity(StartMenu::class.java).setup().destroy()
    }
}
