/*
 * Shows a first-run age-confirmation screen, records the user's answer in preferences, then opens
 * either StartMenu or UnderAge, with ads shown along the way. onCreate reads
 * userPreferences.adsNetwork once to decide which ad SDKs to start and which of the two native-ad
 * slots to keep visible. The two button handlers read the same value again to decide which
 * interstitial to try. AdMob or Unity is tried first and AppLovin MAX is used when that one is not
 * ready. The interstitialAd, interstitialAdLove, nativeAdLoaderMax and nativeAdMax fields carry
 * loaded ads from the loaders to the click handlers and to onDestroy.
 */
package acr.browser.lightning

import acr.browser.lightning.ads.destroyNativeAdMax
import acr.browser.lightning.browser.activity.ThemableBrowserActivity
import acr.browser.lightning.natipe.NativeTemplateStyle
import acr.browser.lightning.natipe.TemplateView

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.sdk.AppLovinSdk
import com.google.ads.mediation.facebook.FacebookAdapter
import com.google.ads.mediation.facebook.FacebookExtras
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds

/**
 * The layout holds two native-ad slots: the TemplateView with id nativeAd for AdMob and the
 * FrameLayout native_ad_layout for AppLovin. Each adsNetwork branch hides whichever slot it will
 * not fill at first.
 */
class FirstInstall : ThemableBrowserActivity() {
    /**
     * Passed as the test-mode flag to UnityAds.initialize; while it stays false, Unity is
     * initialized for live ads.
     */
    private var TESTMODE_UNITY_ADS = false
    val TAG: String = FirstInstall::class.java.simpleName
    /**
     * Holds the AdMob interstitial set by the load callbacks in loadInterstitialAd or
     * fabidInterstitialAd. It is null until a load succeeds and is reset to null when a load
     * fails.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Assigned only by appLovinInterstitialAd. In onCreate that call happens in the goads, fabid,
     * unity and applovin branches, which are the only branches whose click handlers read this
     * field. The noads path never touches it.
     */
    private lateinit var interstitialAdLove: MaxInterstitialAd
    /**
     * Entrance animations loaded in onCreate; atg is started on the banner view and atgtwo on the
     * iklane view.
     */
    var atg: Animation? = null
    var atgtwo: Animation? = null
    var atgthree: Animation? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.first_install)
        atg = AnimationUtils.loadAnimation(this, R.anim.atg)
        atgtwo = AnimationUtils.loadAnimation(this, R.anim.atgtwo)
        atgthree = AnimationUtils.loadAnimation(this, R.anim.atgthree)
        findViewById<View>(
            R.id.viewBanner
        ).startAnimation(atg)
        findViewById<View>(R.id.iklane).startAnimation(atgtwo)
        // Branches are compared against exact strings. A value that matches none of them starts no
        // ad SDK and leaves both native slots as the layout defines them.
        if (userPreferences.adsNetwork
                .equals("goads")
        ) {
            // The AppLovin slot stays hidden here; Native makes it visible only if the AdMob
            // native request fails.
            val nativeAdLayout = findViewById<FrameLayout>(R.id.native_ad_layout)
            nativeAdLayout.setVisibility(View.GONE)
            MobileAds.initialize(this)
            val adRequest = AdRequest.Builder().build()
            // Both interstitial networks are loaded up front, so the click handlers can fall back
            // from AdMob to AppLovin without waiting.
            loadInterstitialAd()
            Native(adRequest)
            AppLovinSdk.getInstance(this).mediationProvider = "max"
            appLovinInterstitialAd()
        } else if (userPreferences.adsNetwork
                .equals("fabid")
        ) {
            val nativeAdLayout = findViewById<FrameLayout>(R.id.native_ad_layout)
            nativeAdLayout.setVisibility(View.GONE)
            // The native and interstitial requests are made inside the initialization callback, so
            // they only start after the SDK reports its mediation adapters as initialized. Each
            // adapter's name, description and latency is logged first.
            MobileAds.initialize(this) { initializationStatus: InitializationStatus? ->
                val statusMap = initializationStatus!!.adapterStatusMap
                for (adapterClass in statusMap.keys) {
                    val status = statusMap[adapterClass]
                    Log.d(
                        "MyApp", java.lang.String.format(
                            "Adapter Name : %s, Description : %s, Latency : %d",
                            adapterClass,
                            status!!.description,
                            status.latency
                        )
                    )
                }
                fabidNative()
                fabidInterstitialAd()
            }
            // Unlike the AdMob requests above, the AppLovin interstitial is started right away,
            // without waiting for MobileAds initialization.
            AppLovinSdk.getInstance(this).mediationProvider = "max"
            appLovinInterstitialAd()
        } else if (userPreferences.adsNetwork
                .equals("noads")
        ) {
            // With noads both native slots are hidden and no SDK is initialized.
            val nativeAdmob = findViewById<TemplateView>(R.id.nativeAd)
            nativeAdmob.setVisibility(View.GONE)
            val nativeAdLayout = findViewById<FrameLayout>(R.id.native_ad_layout)
            nativeAdLayout.setVisibility(View.GONE)
        } else if (userPreferences.adsNetwork
                .equals("unity")
        ) {
            val nativeAdmob = findViewById<TemplateView>(R.id.nativeAd)
            nativeAdmob.setVisibility(View.GONE)
            // The listener's callbacks are all empty, so readiness is only checked by polling
            // UnityAds.isReady in the click handlers.
            val listener = UnityAdsListener()
            UnityAds.initialize(
                this,
                userPreferences.unityAdsId,
                listener,
                TESTMODE_UNITY_ADS
            )
            AppLovinSdk.getInstance(this).mediationProvider = "max"
            appLovinInterstitialAd()
            createNativeAdMax()
        } else if (userPreferences.adsNetwork
                .equals("applovin")
        ) {
            // AppLovin provides both the native ad, in native_ad_layout, and the interstitial for
            // this network, so the AdMob slot is hidden.
            val nativeAdmob = findViewById<TemplateView>(R.id.nativeAd)
            nativeAdmob.setVisibility(View.GONE)
            AppLovinSdk.getInstance(this).mediationProvider = "max"
            appLovinInterstitialAd()
            createNativeAdMax()
        }
        // The confirm button. Both handlers write firstInstallApps and adultAge unconditionally,
        // before checking statusUpdate.
        findViewById<View>(R.id.adult_yes)
            .setOnClickListener(object : View.OnClickListener {
                public override fun onClick(v: View?) {
                    userPreferences.firstInstallApps = "installed"
                    userPreferences.adultAge = "confirm"
                    // Navigation and ads only happen when statusUpdate equals "ok". Otherwise the
                    // answer is saved and the user stays on this screen.
                    if (userPreferences.statusUpdate
                            .equals("ok")
                    ) {
                        // The next activity is started before the interstitial is shown, so the ad
                        // appears over the newly launched screen.
                        startActivity(Intent(this@FirstInstall, StartMenu::class.java))
                        if (userPreferences.adsNetwork
                                .equals("goads")
                        ) {
                            // AdMob is preferred. After showing, a new AdMob load is started for
                            // the next opportunity. Only when no AdMob ad is held does it try
                            // AppLovin, and only if that ad has finished loading.
                            if (interstitialAd != null) {
                                interstitialAd?.show(this@FirstInstall)
                                loadInterstitialAd()
                            } else {
                                if (interstitialAdLove.isReady()) {
                                    interstitialAdLove.showAd()
                                    appLovinInterstitialAd()
                                }
                            }
                        } else if (userPreferences.adsNetwork
                                .equals("applovin")
                        ) {
                            // Shows the AppLovin interstitial only if it has finished loading,
                            // then replaces it with a freshly loading instance. If it is not
                            // ready, nothing is shown.
                            if (interstitialAdLove.isReady()) {
                                interstitialAdLove.showAd()
                                appLovinInterstitialAd()
                            }
                        } else if (userPreferences.adsNetwork
                                .equals("fabid")
                        ) {
                            // Same order as goads, except the AdMob reload carries the Facebook
                            // mediation extras.
                            if (interstitialAd != null) {
                                interstitialAd?.show(this@FirstInstall)
                                fabidInterstitialAd()
                            } else {
                                if (interstitialAdLove.isReady()) {
                                    interstitialAdLove.showAd()
                                    appLovinInterstitialAd()
                                }
                            }
                        } else if (userPreferences.adsNetwork
                                .equals("unity")
                        ) {
                            // Example: with unity selected and the unityAdsInter placement not
                            // ready, isReady returns false. The AppLovin interstitial is then
                            // shown if ready, otherwise the user moves on with no ad.
                            if (UnityAds.isReady(userPreferences.unityAdsInter)) {
                                UnityAds.show(
                                    this@FirstInstall,
                                    userPreferences.unityAdsInter
                                )
                            } else {
                                if (interstitialAdLove.isReady()) {
                                    interstitialAdLove.showAd()
                                    appLovinInterstitialAd()
                                }
                            }
                        } else if (userPreferences.adsNetwork
                                .equals("noads")
                        ) {
                        }
                    }
                }
            })
        // The decline button runs the same steps as the confirm button but stores "not_confirm"
        // and opens UnderAge. It has no noads branch, so noads falls through every comparison and
        // shows nothing.
        findViewById<View>(R.id.adult_no)
            .setOnClickListener(object : View.OnClickListener {
                public override fun onClick(v: View?) {
                    userPreferences.firstInstallApps = "installed"
                    userPreferences.adultAge = "not_confirm"
                    if (userPreferences.statusUpdate
                            .equals("ok")
                    ) {
                        startActivity(Intent(this@FirstInstall, UnderAge::class.java))
                        if (userPreferences.adsNetwork
                                .equals("goads")
                        ) {
                            if (interstitialAd != null) {
                                interstitialAd?.show(this@FirstInstall)
                                loadInterstitialAd()
                            } else {
                                if (interstitialAdLove.isReady()) {
                                    interstitialAdLove.showAd()
                                    appLovinInterstitialAd()
                                }
                            }
                        } else if (userPreferences.adsNetwork
                                .equals("applovin")
                        ) {
                            if (interstitialAdLove.isReady()) {
                                interstitialAdLove.showAd()
                                appLovinInterstitialAd()
                            }
                        } else if (userPreferences.adsNetwork
                                .equals("fabid")
                        ) {
                            if (interstitialAd != null) {
                                interstitialAd?.show(this@FirstInstall)
                                fabidInterstitialAd()
                            } else {
                                if (interstitialAdLove.isReady()) {
                                    interstitialAdLove.showAd()
                                    appLovinInterstitialAd()
                                }
                            }
                        } else if (userPreferences.adsNetwork
                                .equals("unity")
                        ) {
                            if (UnityAds.isReady(userPreferences.unityAdsInter)) {
                                UnityAds.show(
                                    this@FirstInstall,
                                    userPreferences.unityAdsInter
                                )
                            } else {
                                if (interstitialAdLove.isReady()) {
                                    interstitialAdLove.showAd()
                                    appLovinInterstitialAd()
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * Starts an asynchronous AdMob interstitial load for the admobAdsInter unit. The result
     * reaches the interstitialAd field only through the callbacks below.
     */
    private fun loadInterstitialAd() {
        Log.d("TAG", "showAd")
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this,
            userPreferences.admobAdsInter,
            adRequest,
            object : InterstitialAdLoadCallback() {
                // Clearing the field makes the click handlers take the AppLovin fallback instead
                // of calling show.
                public override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, adError.message)
                    interstitialAd = null
                }

                // From here on, the click handlers call show on this ad.
                public override fun onAdLoaded(minterstitialAd: InterstitialAd) {
                    Log.d(TAG, "Ad was loaded.")
                    interstitialAd = minterstitialAd
                }
            }
        )
        // Attaches logging callbacks to whatever ad the field holds when this line runs. On
        // showing, that callback clears the field so the same ad is not shown twice.
        if (interstitialAd != null) {
            interstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                public override fun onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Ad was dismissed.")
                }

                public override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d(TAG, "Ad failed to show.")
                }

                public override fun onAdShowedFullScreenContent() {
                    Log.d(TAG, "Ad showed fullscreen content.")
                    interstitialAd = null
                }
            }
        }
    }

    /**
     * Requests one AdMob native ad for the admobAdsNative unit with the given request. On success
     * it is rendered in the nativeAd TemplateView with default template styles. On failure it
     * switches to the AppLovin slot.
     */
    fun Native(adRequest: AdRequest) {
        val nativeAdmob = findViewById<TemplateView>(com.bigflix.xbrowservpn.upxplayvpn.R.id.nativeAd)
        val builder = AdLoader.Builder(this, userPreferences.admobAdsNative)
        // The TemplateView becomes visible only once an ad has actually arrived.
        builder.forNativeAd(NativeAd.OnNativeAdLoadedListener { unifiedNativeAd: NativeAd? ->
            val styles =
                NativeTemplateStyle.Builder().build()
            nativeAdmob.setStyles(styles)
            nativeAdmob.setVisibility(View.VISIBLE)
            nativeAdmob.setNativeAd(unifiedNativeAd)
        })
        // Failure hides the AdMob slot and reveals native_ad_layout, which the goads branch hid,
        // before requesting the AppLovin native ad into it.
        val adLoader = builder.withAdListener(object : AdListener() {
            public override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Fall back to the AppLovin native ad.
                val nativeAdmob = findViewById<TemplateView>(com.bigflix.xbrowservpn.upxplayvpn.R.id.nativeAd)
                nativeAdmob.setVisibility(View.GONE)
                val nativeAdLayout = findViewById<FrameLayout>(R.id.native_ad_layout)
                nativeAdLayout.setVisibility(View.VISIBLE)
                createNativeAdMax()
            }
        })
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
        adLoader.loadAd(adRequest)
    }

    /**
     * Each call builds a new MaxInterstitialAd for the lovInter unit and starts loading it.
     * isReady on the new instance stays false until that load finishes, and the previous instance
     * is no longer referenced by the field.
     */
    fun appLovinInterstitialAd() {
        // Create the interstitial ad instance
        interstitialAdLove = MaxInterstitialAd(userPreferences.lovInter, this)
        interstitialAdLove.loadAd()
    }

    /**
     * Both fields are handed to destroyNativeAdMax in onDestroy. They are null when no AppLovin
     * native ad was requested or loaded.
     */
    private var nativeAdLoaderMax: MaxNativeAdLoader? = null
    private var nativeAdMax: MaxAd? = null
    /**
     * Loads one AppLovin native ad for the lovNative unit into native_ad_layout. Called directly
     * for unity and applovin, and as the fallback when an AdMob native request fails.
     */
    fun createNativeAdMax() {
        val nativeAdContainer = findViewById<FrameLayout>(com.bigflix.xbrowservpn.upxplayvpn.R.id.native_ad_layout)

        // Create a native ad loader
        nativeAdLoaderMax =
            MaxNativeAdLoader(userPreferences.lovNative, getApplicationContext())
        nativeAdLoaderMax!!.setNativeAdListener(object : MaxNativeAdListener() {
            // Any previously loaded ad is destroyed through the loader before the new one is
            // stored, so at most one MAX native ad is held at a time.
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                // Clean up any pre-existing native ad.
                if (nativeAdMax != null) {
                    nativeAdLoaderMax!!.destroy(nativeAdMax)
                }

                // Save ad for cleanup.
                nativeAdMax = ad

                // Add ad view to view.
                nativeAdContainer.removeAllViews()
                // removeAllViews above ensures the container shows only the latest ad view.
                nativeAdContainer.addView(nativeAdView)
            }

            // On failure the container is left unchanged; no retry or other fallback is made.
            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
            }

            override fun onNativeAdClicked(ad: MaxAd) {
                // Optional click callback
            }
        })
        nativeAdLoaderMax!!.loadAd()
    }

    /**
     * Releases the AppLovin native ad and loader through the helper, then the interstitial.
     */
    override fun onDestroy() {
        destroyNativeAdMax(nativeAdLoaderMax, nativeAdMax)
        // The initialized check is needed because the noads path never assigns interstitialAdLove.
        // Reading it there would throw UninitializedPropertyAccessException.
        if (::interstitialAdLove.isInitialized) {
            interstitialAdLove.destroy()
        }
        super.onDestroy()
    }

    /**
     * Works like loadInterstitialAd and writes to the same interstitialAd field and ad unit. The
     * difference is that the request carries a Facebook network extras bundle for the mediation
     * adapter.
     */
    private fun fabidInterstitialAd() {
        val extras = FacebookExtras()
            .build()
        // The extras are keyed by FacebookAdapter's class, so only that adapter receives them.
        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(FacebookAdapter::class.java, extras)
            .build()
        InterstitialAd.load(
            this,
            userPreferences.admobAdsInter,
            adRequest,
            object : InterstitialAdLoadCallback() {
                public override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, adError.message)
                    interstitialAd = null
                }

                public override fun onAdLoaded(minterstitialAd: InterstitialAd) {
                    Log.d(TAG, "Ad was loaded.")
                    interstitialAd = minterstitialAd
                }
            }
        )
        if (interstitialAd != null) {
            interstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                public override fun onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Ad was dismissed.")
                }

                public override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d(TAG, "Ad failed to show.")
                }

                public override fun onAdShowedFullScreenContent() {
                    Log.d(TAG, "Ad showed fullscreen content.")
                    interstitialAd = null
                }
            }
        }
    }

    /**
     * The fabid counterpart of Native, using the same admobAdsNative unit and TemplateView but a
     * request with Facebook mediation extras.
     */
    private fun fabidNative() {
        val nativeAdmob = findViewById<TemplateView>(com.bigflix.xbrowservpn.upxplayvpn.R.id.nativeAd)
        val extras = FacebookExtras()
            .build()
        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(FacebookAdapter::class.java, extras)
            .build()
        val builder = AdLoader.Builder(this, userPreferences.admobAdsNative)
        builder.forNativeAd(NativeAd.OnNativeAdLoadedListener { unifiedNativeAd: NativeAd? ->
            val styles =
                NativeTemplateStyle.Builder().build()
            nativeAdmob.setStyles(styles)
            nativeAdmob.setVisibility(View.VISIBLE)
            nativeAdmob.setNativeAd(unifiedNativeAd)
        })
        val adLoader = builder.withAdListener(object : AdListener() {
            // On failure it calls MobileAds.initialize again, then hides the AdMob slot and shows
            // the AppLovin slot before loading the MAX native ad, as in Native.
            public override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Fall back to the AppLovin native ad.
                MobileAds.initialize(this@FirstInstall)
                val nativeAdmob = findViewById<TemplateView>(com.bigflix.xbrowservpn.upxplayvpn.R.id.nativeAd)
                nativeAdmob.setVisibility(View.GONE)
                val nativeAdLayout = findViewById<FrameLayout>(R.id.native_ad_layout)
                nativeAdLayout.setVisibility(View.VISIBLE)
                createNativeAdMax()
            }
        })
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
        adLoader.loadAd(adRequest)
    }

    /**
     * Satisfies the IUnityAdsListener parameter of UnityAds.initialize; every callback is empty,
     * so Unity events are ignored.
     */
    private class UnityAdsListener : IUnityAdsListener {
        override fun onUnityAdsReady(placementId: String) {}
        override fun onUnityAdsStart(placementId: String) {}
        override fun onUnityAdsFinish(placementId: String, result: UnityAds.FinishState) {}
        override fun onUnityAdsError(error: UnityAds.UnityAdsError, message: String) {}
    }
}
