/*
 * Shows an AppLovin MAX native ad 800 ms after start and keeps tb_exit hidden until the MAX load
 * succeeds, fails or the ad is clicked. The loader and current ad live in fields so onDestroy can
 * pass them to destroyNativeAdMax. Leaving is only through tb_exit, which may set
 * LocalVpnService.IsRunning and then finishes without opening another screen.
 */
package acr.browser.lightning.ads

import acr.browser.lightning.R
import acr.browser.lightning.browser.activity.ThemableBrowserActivity
import acr.browser.lightning.shadowsocks.core.LocalVpnService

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

class interAdApplovinActivity : ThemableBrowserActivity() {

    private var nativeAdMax: MaxAd? = null
    private lateinit var nativeAdLoaderMax: MaxNativeAdLoader
    private var exit : Button?   = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_native_manual)



        // The provider is set once here, before NativeMax creates a loader.
        AppLovinSdk.getInstance(this).mediationProvider = "max"

        val exit = findViewById<Button>(R.id.tb_exit)
        // INVISIBLE keeps the button's layout space while hiding it until a MAX callback shows it.
        exit.visibility = View.INVISIBLE


        exit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {


                // "on" marks the VPN service as running; any other value changes nothing, and
                // finish runs either way.
                if (userPreferences.vpnProxyPower ==  "on" ) {
                    LocalVpnService.IsRunning = true
                } else if (userPreferences.vpnProxyPower == "off"){
                }
                finish()

            }


        })



        // After 800 ms on the main thread, the progress bar is replaced by the ad area and then
        // the MAX load starts.
        Handler().postDelayed(Runnable {
            val progressBar = findViewById<ProgressBar>(R.id.progressBarAds)
            progressBar.visibility = View.GONE
            val ikl = findViewById<LinearLayout>(R.id.iklannative)
            ikl.visibility = View.VISIBLE
            NativeMax()


        }, 800)





    }



    /**
     * Each call creates a new loader in the field; each listener callback reveals tb_exit so the
     * user has a way out.
     */
    fun NativeMax() {



        val nativeAdContainer = findViewById<FrameLayout>(com.bigflix.xbrowservpn.upxplayvpn.R.id.native_ad_layout)


        nativeAdLoaderMax = MaxNativeAdLoader(userPreferences.lovNative, applicationContext)

        nativeAdLoaderMax.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                // Destroy the previously shown ad before replacing it.
                if (nativeAdMax != null) {
                    nativeAdLoaderMax.destroy(nativeAdMax)
                }

                nativeAdMax = ad
                nativeAdContainer.removeAllViews()
                nativeAdContainer.addView(nativeAdView)
                exit = findViewById<Button>(R.id.tb_exit)
                exit!!.visibility = View.VISIBLE
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                exit = findViewById<Button>(R.id.tb_exit)
                exit!!.visibility = View.VISIBLE


            }

            override fun onNativeAdClicked(ad: MaxAd) {
                // Optional click callback

                exit = findViewById<Button>(R.id.tb_exit)
                exit!!.visibility = View.VISIBLE

            }


        })

        nativeAdLoaderMax.loadAd()

    }

    /**
     * The check covers a close within the first 800 ms, before NativeMax has created the loader.
     */
    override fun onDestroy() {
        if (::nativeAdLoaderMax.isInitialized) {
            destroyNativeAdMax(nativeAdLoaderMax, nativeAdMax)
        }
        super.onDestroy()
    }


    /**
     * Because super is not called, the back key does not finish the activity.
     */
    override fun onBackPressed() {

    }
}
