/*
 * Shows a full-screen native ad 800 ms after start, picking the path from
 * userPreferences.defaultAds. One path shows an AdMob native ad in the TemplateView from a plain
 * request. The other path sends the request with Facebook mediation extras once SDK initialization
 * completes. If the AdMob load fails, the template is hidden and an AppLovin MAX native ad is
 * loaded into the frame layout instead. The MAX loader and current ad are kept in fields so
 * onDestroy can hand them to destroyNativeAdMax, and tb_exit uses userPreferences.vpnProxyPower to
 * decide whether ConnectProxy opens before the activity finishes.
 */
package acr.browser.lightning.ads

import acr.browser.lightning.R
import acr.browser.lightning.browser.activity.ThemableBrowserActivity
import acr.browser.lightning.natipe.NativeTemplateStyle
import acr.browser.lightning.natipe.TemplateView
import acr.browser.lightning.shadowsocks.core.LocalVpnService
import acr.browser.lightning.ConnectProxy

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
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
import com.google.ads.mediation.facebook.FacebookAdapter
import com.google.ads.mediation.facebook.FacebookExtras
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.nativead.NativeAdOptions

/**
 * Shows a native ad in a full screen before ConnectProxy. Back press is ignored, so the tb_exit
 * button is the only way to leave.
 */
class interAdActivity2 : ThemableBrowserActivity() {

    /**
     * Last MAX ad shown; it is replaced on each successful load and passed to destroyNativeAdMax
     * in onDestroy.
     */
    private var nativeAdMax: MaxAd? = null
    /**
     * lateinit because it is created only inside NativeMax, which runs only after an AdMob load
     * failure; onDestroy checks isInitialized before touching it.
     */
    private lateinit var nativeAdLoaderMax: MaxNativeAdLoader
    /**
     * Written by the MAX callbacks; the local val of the same name in onCreate shadows it there.
     */
    private var exit : Button?   = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_native_interl)

        val exit = findViewById<Button>(R.id.tb_exit)

        exit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val myIntent = Intent(this@interAdActivity2, ConnectProxy::class.java)
                // "on" sets LocalVpnService.IsRunning before opening ConnectProxy and "off" opens
                // it without. Any other value opens nothing, and the activity only finishes.
                if (userPreferences.vpnProxyPower == "on") {
                    LocalVpnService.IsRunning = true
                    startActivity(myIntent)
                }
                     else if (userPreferences.vpnProxyPower == "off"){
                         startActivity(myIntent)
                     }
                // finish runs after any startActivity call, so this screen leaves the back stack
                // and returning from ConnectProxy does not land here.
                finish()

            }


        })



        // Handler() binds to the current thread's looper, the main thread in onCreate, so after
        // 800 ms the progress bar is swapped for the ad area on the UI thread. A defaultAds value
        // other than "goads" or "fabid" shows the area but makes no request.
        Handler().postDelayed(Runnable {
            val progressBar = findViewById<ProgressBar>(R.id.progressBarAds)
            progressBar.visibility = View.GONE
            val ikl = findViewById<LinearLayout>(R.id.iklannative)
            ikl.visibility = View.VISIBLE
            if (userPreferences.defaultAds == "goads") {

                // Initialization is not awaited on this path; the request is built and sent right
                // away.
                MobileAds.initialize(this)

                val adRequest = AdRequest.Builder().build()
                Native(adRequest)
            } else if (userPreferences.defaultAds == "fabid") {



                // On the "fabid" path the load waits for the initialization callback, which first
                // logs each mediation adapter's status.
                MobileAds.initialize(this, OnInitializationCompleteListener {
                    val statusMap = it.adapterStatusMap
                    for (adapterClass in statusMap.keys) {
                        val status = statusMap[adapterClass]
                        Log.d(
                            "MyApp", String.format(
                                "Adapter Name : %s, Description : %s, Latency : %d",
                                adapterClass, status!!.description, status.latency
                            )
                        )
                    }


                    fabidNative()


                })


            }
        }, 800)





    }

    /**
     * Requests one AdMob native ad for the userPreferences.admobAdsNative unit and shows it with a
     * default template style. The result arrives through the callbacks, and only a failure leads
     * on to NativeMax.
     */
    fun Native(adRequest: AdRequest) {

        val adView = findViewById<TemplateView>(com.bigflix.xbrowservpn.upxplayvpn.R.id.nativeAd)
        AdLoader.Builder(this, userPreferences.admobAdsNative)
            .forNativeAd { nativeAd ->
                // Show the ad.
                val styles =
                    NativeTemplateStyle.Builder().build()
                with(adView) {
                    setStyles(styles)
                    visibility = View.VISIBLE
                    setNativeAd(nativeAd)
                }





            }
            .withAdListener(object : AdListener() {

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Hide the AdMob template and fall back to the AppLovin native ad.


                    val adView = findViewById<TemplateView>(com.bigflix.xbrowservpn.upxplayvpn.R.id.nativeAd)
                    adView.visibility = View.GONE


                    // The MAX container is made visible before the MAX load starts, so the view
                    // NativeMax adds lands in a shown layout.
                    val fl_adplaceholder =
                        findViewById<FrameLayout>(R.id.native_ad_layout)
                    fl_adplaceholder.visibility = View.VISIBLE
                    NativeMax()
                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
            .loadAd(adRequest)

    }

    /**
     * Loads one AppLovin MAX native ad for userPreferences.lovNative into native_ad_layout. Each
     * of the three callbacks (loaded, failed, clicked) makes tb_exit visible.
     */
    fun NativeMax() {

        // The mediation provider is set before the loader is created.
        AppLovinSdk.getInstance(this).mediationProvider = "max"

        val nativeAdContainer = findViewById<FrameLayout>(com.bigflix.xbrowservpn.upxplayvpn.R.id.native_ad_layout)


        // The field is reassigned on every call, so onDestroy sees only the latest loader.
        nativeAdLoaderMax = MaxNativeAdLoader(userPreferences.lovNative, applicationContext)

        nativeAdLoaderMax.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                // Destroy the previously shown ad before replacing it.
                if (nativeAdMax != null) {
                    nativeAdLoaderMax.destroy(nativeAdMax)
                }

                nativeAdMax = ad
                // The container is cleared so only the newest ad view is shown.
                nativeAdContainer.removeAllViews()
                nativeAdContainer.addView(nativeAdView)
                // tb_exit is looked up again because the reference taken in onCreate is a local.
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

        // loadAd is asynchronous; its result comes through the listener set above.
        nativeAdLoaderMax.loadAd()

    }


     /**
      * Works like Native but builds its own request carrying FacebookExtras for the Facebook
      * mediation adapter; a failure also falls back to NativeMax.
      */
     fun fabidNative() {

        val adView = findViewById<TemplateView>(com.bigflix.xbrowservpn.upxplayvpn.R.id.nativeAd)


         val extras = FacebookExtras()
             .build()

         val request = AdRequest.Builder()
             .addNetworkExtrasBundle(FacebookAdapter::class.java, extras)
             .build()

        AdLoader.Builder(this, userPreferences.admobAdsNative)
            .forNativeAd { nativeAd ->
                // Show the ad.
                val styles =
                    NativeTemplateStyle.Builder().build()
                with(adView) {
                    setStyles(styles)
                    visibility = View.VISIBLE
                    setNativeAd(nativeAd)
                }

            }

            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Hide the AdMob template and fall back to the AppLovin native ad.

                    val adView = findViewById<TemplateView>(com.bigflix.xbrowservpn.upxplayvpn.R.id.nativeAd)
                    adView.visibility = View.GONE
                    val fl_adplaceholder =
                        findViewById<FrameLayout>(R.id.native_ad_layout)
                    fl_adplaceholder.visibility = View.VISIBLE
                    NativeMax()


                }

            })
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
            .loadAd(request)





    }
    /**
     * The isInitialized check is required because if the AdMob ad loaded, or the activity closed
     * before any fallback, reading the lateinit would throw UninitializedPropertyAccessException.
     */
    override fun onDestroy() {
        if (::nativeAdLoaderMax.isInitialized) {
            destroyNativeAdMax(nativeAdLoaderMax, nativeAdMax)
        }
        super.onDestroy()
    }

    /**
     * Because super is not called, the default back handling never finishes the activity.
     */
    override fun onBackPressed() {

    }
}
