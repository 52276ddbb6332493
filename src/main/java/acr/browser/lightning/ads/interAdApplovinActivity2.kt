/*
 * Shows an AppLovin MAX native ad on a screen that Back cannot leave. After 800 ms the spinner
 * hides, the ad area appears and NativeMax starts loading. The exit button stays hidden until the
 * listener reports a load, a failure or a click. Pressing it may reopen ConnectProxy and then
 * finishes. The loader and the current ad live in fields so that onDestroy can hand them on.
 */
package acr.browser.lightning.ads

import acr.browser.lightning.R
import acr.browser.lightning.browser.activity.ThemableBrowserActivity
import acr.browser.lightning.shadowsocks.core.LocalVpnService
import acr.browser.lightning.ConnectProxy
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.sdk.AppLovinSdk

/**
 * Shows one native ad before returning to ConnectProxy. The exit button appears only after the ad
 * loads, fails or is clicked.
 */
class interAdApplovinActivity2 : ThemableBrowserActivity() {

    private var nativeAdLoaderMax: MaxNativeAdLoader? = null
    private var nativeAdMax: MaxAd? = null

    private var exit: Button?= null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_native_manual)

        // The mediation provider is set here, before NativeMax creates any loader.
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" )

        exit = findViewById<Button?>(R.id.tb_exit)
        exit!!.visibility = View.INVISIBLE

        exit!!.setOnClickListener{
            val intent1 = Intent(this@interAdApplovinActivity2, ConnectProxy::class.java)
            // Any value other than "on" or "off" skips starting ConnectProxy and only finishes.
            if (userPreferences.vpnProxyPower == "on") {
                LocalVpnService.IsRunning = true
                startActivity(intent1)
            } else if (userPreferences.vpnProxyPower == "off") {
                startActivity(intent1)
            }
            finish()
        }

        // The 800 ms delay keeps the progress bar on screen before the ad container replaces it.
        Handler().postDelayed({
            findViewById<ProgressBar>(R.id.progressBarAds).visibility = View.GONE
            findViewById<LinearLayout>(R.id.iklannative).visibility = View.VISIBLE
            NativeMax()
        }, 800)


    }



    fun NativeMax(){
        val nativeAdContainer = findViewById<FrameLayout>(com.bigflix.xbrowservpn.upxplayvpn.R.id.native_ad_layout)

        // The ad unit id is read from preferences each time a loader is built.
        nativeAdLoaderMax = MaxNativeAdLoader(userPreferences.lovNative, applicationContext)

        nativeAdLoaderMax!!.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(
                nativeAdViewMax: MaxNativeAdView?,
                ad: MaxAd
            ) {
                // Release the previously shown ad before replacing it
                if (nativeAdMax != null) {
                    nativeAdLoaderMax!!.destroy(nativeAdMax)
                }

                nativeAdMax = ad

                nativeAdContainer.removeAllViews()
                nativeAdContainer.addView(nativeAdViewMax)

                // Showing the exit button here means a successful load also unlocks the screen.
                exit!!.visibility = View.VISIBLE
            }

            override fun onNativeAdLoadFailed(
                adUnitId: String,
                error: MaxError
            ) {
                exit!!.visibility = View.VISIBLE
            }

            override fun onNativeAdClicked(ad: MaxAd) {
                exit!!.visibility = View.VISIBLE
            }
        })

        // The listener is attached before loading so that no result callback is missed.
        nativeAdLoaderMax!!.loadAd()
    }

    override fun onDestroy() {
        // Both fields are still null if the delayed callback never ran before destruction.
        destroyNativeAdMax(nativeAdLoaderMax, nativeAdMax)
        super.onDestroy()
    }


    /**
     * The body is empty and super is not called, so Back does nothing and only the exit button
     * closes the screen.
     */
    override fun onBackPressed() {

    }

}
