/*
 * Splash screen that downloads the app's remote configuration before handing control to the next
 * screen. onCreate loads the Java-side preferences, resets the proxy choice and calls getData,
 * which sends a code string, the package name and the version name through the Retrofit Api. The
 * first element of the returned list fills userPreferences and JavaPreferences with homepage,
 * proxy, search, ad and server settings. Only then does the callback pick the next activity from
 * the stored first-install and age flags; on an empty or failed reply it just shows an error text
 * and stays on this screen.
 */
package acr.browser.lightning

import acr.browser.lightning.JavaPreference.JavaPreferences
import acr.browser.lightning.browser.ProxyChoice
import acr.browser.lightning.browser.activity.ThemableBrowserActivity
import acr.browser.lightning.network.Api
import acr.browser.lightning.network.ResponseData
import acr.browser.lightning.utils.ProxyUtils

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.TextView

import info.guardianproject.netcipher.webkit.WebkitProxy

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashActivity : ThemableBrowserActivity() {
    val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"
    /**
     * Null until onCreate runs; the response callback dereferences it with !!, so getData must
     * only be called after this is assigned.
     */
    private var myPreferences: JavaPreferences? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        myPreferences = JavaPreferences.getPreferences(this)


        // Puts the browser back on no proxy before any configuration arrives, so settings stored
        // from an earlier launch are not left active while the request runs.
        userPreferences.proxyChoice = ProxyUtils.sanitizeProxyChoice(ProxyChoice.NONE, this)

        getData()
    }

    private fun getData() {
        val myApi = Api.create()
        // Value of the kodene string resource, sent as the first request parameter.
        val uniqueData = getString(R.string.kodene)
        val kodClient = applicationContext.packageName
        var pInfo: PackageInfo? = null
        try {
            // Looks up this app's own package, so NameNotFoundException is not expected; if it did
            // happen, pInfo stays null and the !! below throws.
            pInfo = packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        val version = pInfo!!.versionName
        // Each argument is prefixed with an empty string, which turns a null value into the text
        // "null" rather than failing; versionName can be null.
        myApi.getData(
            "" + uniqueData,
            "" + kodClient,
            "" + version
        ).enqueue(object : Callback<List<ResponseData>> {
            // Retrofit on Android delivers this on the main thread, so views and preferences are
            // updated here directly.
            override fun onResponse(call: Call<List<ResponseData>>, response: Response<List<ResponseData>>) {
                // Requiring a non-empty body guarantees that index 0 exists for every
                // responseData[0] read below.
                if (response.isSuccessful && !response.body().isNullOrEmpty()) {
                    val responseData = response.body()
                    val apiSetHome =
                        if (responseData != null && responseData[0] != null) responseData[0].sethome else null
                    // A missing sethome falls back to "default", which maps to about:home; for
                    // example, a null sethome leaves the home page as about:home.
                    val setHomePattern = apiSetHome ?: "default"
                    when (setHomePattern) {
                        "default" -> {
                            userPreferences.homepage = "about:home"
                        }
                        else -> {
                            // Any other sethome value is stored as the home page as-is, the proxy
                            // choice is set to none again and the WebView proxy is reset; a
                            // failure from the reset is ignored so the rest of the settings are
                            // still saved.
                            userPreferences.homepage = setHomePattern
                            userPreferences.proxyChoice = ProxyUtils.sanitizeProxyChoice(ProxyChoice.NONE, this@SplashActivity)
                            try {
                                WebkitProxy.resetProxy(BrowserApp::class.java.getName(), this@SplashActivity)
                            } catch (exm: java.lang.Exception) {}
                        }
                    }
                    // toString on a null value stores the four-letter text "null", not an empty
                    // string; the same applies to every toString field below.
                    userPreferences.proxyHost = (if (responseData != null && responseData[0] != null) responseData[0].ipProxy else null).toString()
                    // portproxy, idse and interval are forced non-null; if any is missing, the
                    // NullPointerException escapes the callback and the settings after it are not
                    // saved.
                    userPreferences.proxyPort = responseData!![0].portproxy!!
                    userPreferences.proxyUser = responseData[0].userproxy.toString()
                    userPreferences.proxyPassword = responseData[0].passproxy.toString()
                    userPreferences.searchChoice = responseData[0].idse!!
                    userPreferences.intervalads = responseData[0].interval!!
                    userPreferences.adsNetwork = responseData[0].ads_network.toString()
                    // defaultAds starts out equal to adsNetwork; both come from ads_network.
                    userPreferences.defaultAds = responseData[0].ads_network.toString()
                    userPreferences.fbCodeBanner = responseData[0].fbcode_banner.toString()
                    userPreferences.fbCodeNativeBanner = responseData[0].fbcode_native_banner.toString()
                    userPreferences.fbCodeNative = responseData[0].fbcode_native.toString()
                    userPreferences.fbCodeInterstitial = responseData[0].fbcode_interstitial.toString()
                    userPreferences.unityAdsId = responseData[0].unity_id.toString()
                    userPreferences.unityAdsBanner = responseData[0].unity_banner.toString()
                    userPreferences.unityAdsInter = responseData[0].unity_inter.toString()
                    userPreferences.admobAdsBanner = responseData[0].ad_banner.toString()
                    userPreferences.admobAdsInter = responseData[0].ad_inter.toString()
                    userPreferences.admobAdsNative = responseData[0].ad_native.toString()
                    userPreferences.admobAdsNativeBanner = responseData[0].ad_native_banner.toString()
                    userPreferences.ctCode = responseData[0].ct_code.toString()
                    userPreferences.lovInter = responseData[0].lov_inter.toString()
                    userPreferences.lovNative = responseData[0].lov_native.toString()
                    userPreferences.lovNativeManual1 = responseData[0].lov_native_manual_1.toString()
                    userPreferences.lovNativeManual2 = responseData[0].lov_native_manual_2.toString()
                    userPreferences.lovBanner = responseData[0].lov_banner.toString()
                    userPreferences.domainNonProxy = responseData[0].unblock_domain.toString()
                    userPreferences.statusUpdate = responseData[0].newApp.toString()
                    // VPN power is always reset to off on each launch, whatever the server sends.
                    userPreferences.vpnProxyPower = "off"
                    userPreferences.shadowsockServer = responseData[0].ss_server.toString()
                    /*Set shadowsock*/
                    myPreferences!!.javaVpnPower = "off"
                    myPreferences!!.javaSsServer = responseData[0].ss_server.toString()
                    myPreferences!!.javaAdsNetwork = "notset"
                    // Routing depends on flags saved earlier: "firstinstall" opens FirstInstall,
                    // "installed" with "confirm" opens StartMenu, and both close the splash.
                    // "not_confirm" opens UnderAge but keeps the splash in the back stack. Any
                    // other value starts nothing and leaves the user on this screen.
                    if(userPreferences.firstInstallApps == "firstinstall") {
                        val intent = Intent(applicationContext, FirstInstall::class.java)
                        startActivity(intent)
                        finish()
                    } else if(userPreferences.firstInstallApps == "installed") {
                        if(userPreferences.adultAge == "confirm"){
                            val intent = Intent(applicationContext, StartMenu::class.java)
                            startActivity(intent)
                            finish()
                        } else if(userPreferences.adultAge == "not_confirm") {
                            val intent = Intent(applicationContext, UnderAge::class.java)
                            startActivity(intent)
                        }
                    }
                    // Runs even after another activity was started, so the message may be set on a
                    // screen that is already finishing.
                    val textInfo = findViewById<TextView>(R.id.textInfo)
                    textInfo.text = "Success Load Configuration"
                } else {
                    val textInfo = findViewById<TextView>(R.id.textInfo)
                    textInfo.text = "Failed Connect Server! Please Restart Application and Check Your Connection"
                }
            }

            // Network or parsing failure: same message as an unusable reply, no retry, and the
            // user stays on the splash.
            override fun onFailure(call: Call<List<ResponseData>>, t: Throwable) {
                val textInfo = findViewById<TextView>(R.id.textInfo)
                textInfo.text = "Failed Connect Server! Please Restart Application and Check Your Connection"
            }
        })
    }
}
