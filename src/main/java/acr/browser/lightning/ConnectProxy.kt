/*
 * Shows a screen with a two-state VPN proxy power button and a native ad whose source is picked
 * from the stored ads network preference. On create it chooses one ad path (an AdMob template, an
 * AppLovin MAX container, AdMob with Facebook extras, or none), hides the view that the other path
 * would use, registers as a LocalVpnService status listener and restores the visible button from
 * the saved power value. Tapping a power button writes the new preference values at once, then
 * swaps the button and label after a three-second spinner. onDestroy unregisters the listener and
 * releases any MAX ad.
 */
package acr.browser.lightning

import acr.browser.lightning.ads.destroyNativeAdMax
import acr.browser.lightning.browser.activity.ThemableBrowserActivity
import acr.browser.lightning.natipe.NativeTemplateStyle
import acr.browser.lightning.natipe.TemplateView
import acr.browser.lightning.shadowsocks.core.LocalVpnService

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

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
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class ConnectProxy : ThemableBrowserActivity(),
    LocalVpnService.onStatusChangedListener {
    /**
     * Inside the class this member property takes precedence over the companion TAG, so
     * onLogReceived tags its logs with the simple class name, not the companion's string.
     */
    val TAG = ConnectProxy::class.java.simpleName

    private val CONFIG_URL_KEY = "CONFIG_URL_KEY"
    private val START_VPN_SERVICE_REQUEST_CODE = 1985
    var atg: Animation? = null
    var atgtwo:Animation?= null
    var atgthree:Animation?= null
    private lateinit var GL_HISTORY_LOGS: String
    /**
     * Holds the most recently loaded MAX ad, so the next successful load and onDestroy can destroy
     * it.
     */
    private var nativeAdMax: MaxAd? = null
    /**
     * Stays null until createNativeAdMax runs, so on the AdMob-only paths onDestroy passes null
     * here.
     */
    private var nativeAdLoaderMax: MaxNativeAdLoader? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connect_proxy)

        // The comparison is an exact, case-sensitive match; a value that matches none of the five
        // branches leaves both ad views as the layout defines them and loads no ad.
        if(userPreferences.adsNetwork.equals("goads")){

            val nativeAdContainer = findViewById<FrameLayout>(R.id.native_ad_layout)
            nativeAdContainer.visibility = View.GONE

            // Loading starts right after initialize without waiting for its completion, unlike the
            // "fabid" branch below.
            MobileAds.initialize(this)
            val adRequest = AdRequest.Builder().build()
            Native(adRequest)

        }

        else if(userPreferences.adsNetwork.equals("unity"))
        {
            val templateView = findViewById<TemplateView>(R.id.nativeAd)
            templateView.visibility = View.GONE

            // The "unity" and "applovin" branches do the same thing: both show ads only through
            // the MAX loader in native_ad_layout.
            AppLovinSdk.getInstance( this ).setMediationProvider( "max" )
            createNativeAdMax()

        }
        else if(userPreferences.adsNetwork.equals("applovin"))
        {
            val templateView = findViewById<TemplateView>(R.id.nativeAd)
            templateView.visibility = View.GONE
            AppLovinSdk.getInstance( this ).setMediationProvider( "max" )

            createNativeAdMax()

        }
        else if(userPreferences.adsNetwork.equals("fabid"))
        {
            val nativeAdContainer = findViewById<FrameLayout>(R.id.native_ad_layout)
            nativeAdContainer.visibility = View.GONE
            // Here the ad load waits until initialization completes, and each adapter's
            // description and latency is logged first.
            MobileAds.initialize(this, object : OnInitializationCompleteListener {
                override fun onInitializationComplete(initializationStatus: InitializationStatus) {
                    val statusMap: MutableMap<String, AdapterStatus> = initializationStatus.getAdapterStatusMap()
                    for (adapterClass in statusMap.keys) {
                        val status: AdapterStatus? =statusMap.get(adapterClass)
                        Log.d("MyApp", java.lang.String.format("Adapter Name : %s, Description : %s, Latency : %d", adapterClass, status!!.getDescription(), status.getLatency()))
                    }

                    fabidNative()
                }
            })
        }
        else if(userPreferences.adsNetwork.equals("noads"))
        {
            val templateView = findViewById<TemplateView>(R.id.nativeAd)
            templateView.visibility = View.GONE

            val nativeAdContainer = findViewById<FrameLayout>(R.id.native_ad_layout)
            nativeAdContainer.visibility = View.GONE

        }

        // Paired with removeOnStatusChangedListener in onDestroy; status callbacks may overwrite
        // the label set just below.
        LocalVpnService.addOnStatusChangedListener(this)

        val vpnPowerData = userPreferences.vpnProxyPower

        // Any saved value other than "off" or "on" leaves both power buttons at their layout
        // visibility.
        if (vpnPowerData == "off"){

            findViewById<TextView>(R.id.connectionStatus).text = "VPN Proxy OFF"

            val btnOff = findViewById<ImageButton>(R.id.btn_off)
            btnOff.visibility = View.VISIBLE

        }else if (vpnPowerData == "on"){

            findViewById<TextView>(R.id.connectionStatus).text = "VPN Proxy ON"
            val btnOn = findViewById<ImageButton>(R.id.btn_on)
            btnOn.visibility = View.VISIBLE

        }

        findViewById<ImageButton>(R.id.btn_off).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Turning the proxy on switches the stored ads network to "noads", so the next
                // time this screen is created both ad views are hidden; turning it off restores
                // defaultAds.
                userPreferences.adsNetwork = "noads"

                val btnOff = findViewById<ImageButton>(R.id.btn_off)
                btnOff.visibility = View.GONE

                // All preference writes happen immediately on tap; the delayed runnable only
                // updates views.
                userPreferences.vpnProxyPower = "on"

                val progress_Circular =findViewById<ProgressBar>(R.id.progressBar1)
                progress_Circular.visibility = View.VISIBLE

                findViewById<ImageButton>(R.id.openbrowser).visibility = View.GONE
                findViewById<TextView>(R.id.textOpenBrowser).visibility = View.GONE
                userPreferences.currentStatusVpn = "on"

                // The runnable looks the views up again when it runs 3000 ms later and is posted
                // to the looper of the thread that handles the click.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        val progress_Circular =findViewById<ProgressBar>(R.id.progressBar1)
                        progress_Circular.visibility = View.GONE
                        val btnOn = findViewById<ImageButton>(R.id.btn_on)
                        btnOn.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.connectionStatus).text = "VPN Proxy ON"
                        findViewById<ImageButton>(R.id.openbrowser).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.textOpenBrowser).visibility = View.VISIBLE

                    }
                }, 3000)

            }
        });

        findViewById<ImageButton>(R.id.btn_on).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Reverses the "on" handler: restores defaultAds and stores "off" for both power
                // and current status.
                userPreferences.adsNetwork = userPreferences.defaultAds

                val btnOn = findViewById<ImageButton>(R.id.btn_on)
                btnOn.visibility = View.GONE

                userPreferences.vpnProxyPower = "off"

                val progress_Circular =findViewById<ProgressBar>(R.id.progressBar1)
                progress_Circular.visibility = View.VISIBLE

                findViewById<ImageButton>(R.id.openbrowser).visibility = View.GONE
                findViewById<TextView>(R.id.textOpenBrowser).visibility = View.GONE

                userPreferences.currentStatusVpn = "off"

                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        val progress_Circular =findViewById<ProgressBar>(R.id.progressBar1)
                        progress_Circular.visibility = View.GONE
                        val btnOff = findViewById<ImageButton>(R.id.btn_off)
                        btnOff.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.connectionStatus).text = "VPN Proxy OFF"
                        findViewById<ImageButton>(R.id.openbrowser).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.textOpenBrowser).visibility = View.VISIBLE

                    }
                }, 3000)

            }
        });

        atg = AnimationUtils.loadAnimation( this,
            R.anim.atg)
        atgtwo = AnimationUtils.loadAnimation( this,
            R.anim.atgtwo)
        atgthree = AnimationUtils.loadAnimation( this,
            R.anim.atgthree)


        // Fades from full to half opacity with no duration set, used only as tap feedback on the
        // open-browser button.
        val buttonClick = AlphaAnimation(1f, 0.5f)

        findViewById<ImageButton>(R.id.openbrowser).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                findViewById<ImageButton>(R.id.openbrowser).startAnimation(buttonClick)

                // When the default network is "unity", opening the browser resets currentStatusVpn
                // to "off" while vpnProxyPower keeps its value.
                if(userPreferences.defaultAds.equals("unity"))
                {
                    userPreferences.currentStatusVpn = "off"

                }

                val i = Intent(this@ConnectProxy, MainActivity::class.java)
                startActivity(i)
            }
        });


    }


    override fun onDestroy() {
        LocalVpnService.removeOnStatusChangedListener(this)
        // Called even when no MAX ad was ever loaded, in which case both arguments can be null.
        destroyNativeAdMax(nativeAdLoaderMax, nativeAdMax)
        super.onDestroy()
    }

    /**
     * Loads an AdMob native ad with the admobAdsNative unit into the TemplateView; if that load
     * fails, it hides the template and falls back to a MAX ad in native_ad_layout.
     */
    fun Native(adRequest: AdRequest) {

        val templateView = findViewById<TemplateView>(com.bigflix.xbrowservpn.upxplayvpn.R.id.nativeAd)

        val adLoader = AdLoader.Builder(this, userPreferences.admobAdsNative)
            .forNativeAd { ad ->
                    val styles =
                        NativeTemplateStyle.Builder()
                            .build()

                    // The template gets a default style and is shown only after an ad arrives,
                    // since onCreate hid the other container, not this one.
                    templateView.setStyles(styles)
                    templateView.visibility = View.VISIBLE
                    templateView.setNativeAd(ad)

            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                    val templateView = findViewById<TemplateView>(com.bigflix.xbrowservpn.upxplayvpn.R.id.nativeAd)
                    templateView.visibility = View.GONE

                    val nativeAdContainer = findViewById<FrameLayout>(R.id.native_ad_layout)
                    nativeAdContainer.visibility = View.VISIBLE

                    // Because of this fallback, the "goads" path can end up showing a MAX ad
                    // instead of an AdMob one.
                    createNativeAdMax()


                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()

        adLoader.loadAd(adRequest)
    }
    /**
     * Each call builds a new MaxNativeAdLoader and replaces the field, so the listener and
     * onDestroy always act through the latest loader.
     */
    fun createNativeAdMax()
    {
        val nativeAdContainer = findViewById<FrameLayout>(com.bigflix.xbrowservpn.upxplayvpn.R.id.native_ad_layout)

        nativeAdLoaderMax = MaxNativeAdLoader(userPreferences.lovNative, applicationContext)
        nativeAdLoaderMax!!.setNativeAdListener(object : MaxNativeAdListener()
        {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd)
            {
                // Clean up any pre-existing native ad to prevent memory leaks.
                if (nativeAdMax != null) {
                    // The previous ad is destroyed through the current loader before the new ad
                    // and view replace it, so only one MAX ad is held at a time.
                    nativeAdLoaderMax!!.destroy(nativeAdMax)
                }

                // Save ad for cleanup.
                nativeAdMax = ad

                // Add ad view to view.
                nativeAdContainer.removeAllViews()
                // removeAllViews first keeps the container to a single ad view across repeated
                // loads.
                nativeAdContainer.addView(nativeAdView)
            }

            // A failed MAX load leaves the container as it is and does not retry.
            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError)
            {
            }

            override fun onNativeAdClicked(ad: MaxAd) {
            }
        })

        // Load a native ad.
        nativeAdLoaderMax!!.loadAd()
    }


    /**
     * Sends an AdMob native request that carries Facebook adapter extras and uses the
     * admobAdsNativeBanner unit, rendering the result into the same TemplateView as Native.
     */
    private fun fabidNative() {

        val templateView = findViewById<TemplateView>(com.bigflix.xbrowservpn.upxplayvpn.R.id.nativeAd)

        val extras = FacebookExtras()
            .build()


        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(FacebookAdapter::class.java, extras)
            .build()


        val adLoader = AdLoader.Builder(this, userPreferences.admobAdsNativeBanner)
            .forNativeAd { ad ->

                val styles =
                    NativeTemplateStyle.Builder()
                        .build()

                templateView.setStyles(styles)
                templateView.visibility = View.VISIBLE
                templateView.setNativeAd(ad)

            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                    MobileAds.initialize(this@ConnectProxy)

                    val adRequest = AdRequest.Builder().build()

                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                        }
                    }, 1500)


                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()

        adLoader.loadAd(adRequest)

    }

    /**
     * Replaces the "VPN Proxy ON/OFF" label with whatever status text the service reports;
     * isRunning is not used.
     */
    override fun onStatusChanged(status: String?, isRunning: Boolean?) {
        findViewById<TextView>(R.id.connectionStatus).text = status
    }

    /**
     * A null log string is written as the text "null", because toString on a nullable receiver
     * returns that text.
     */
    override fun onLogReceived(logString: String?) {
        Log.d(TAG, logString.toString())
    }

    companion object {
        private const val REQUEST_CONNECT = 1
        private const val TAG = "ShadowsocksMainActivity"
    }


}
