/*
 * Shows the start screen, plays three entrance animations and sets up ads according to the exact
 * string in userPreferences.adsNetwork. The five options are AdMob ads with an AppLovin MAX
 * fallback, Unity initialization with a MAX interstitial, MAX only, AdMob with Facebook mediation
 * extras, or no ads. onCreate picks the network, starts consent and ad loads, and wires the open,
 * rate and privacy buttons, while onResume requests fresh ads for the goads and applovin paths.
 * Loaded ads live in activity fields that the asynchronous load callbacks write and the
 * open-button handler reads. onDestroy stops the local VPN service and releases the MAX native ad
 * and interstitial.
 */
package acr.browser.lightning

import acr.browser.lightning.ads.destroyNativeAdMax
import acr.browser.lightning.browser.activity.ThemableBrowserActivity
import acr.browser.lightning.natipe.NativeTemplateStyle
import acr.browser.lightning.natipe.TemplateView
import acr.browser.lightning.shadowsocks.core.LocalVpnService
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.sdk.AppLovinSdk
import com.google.ads.consent.ConsentForm
import com.google.ads.consent.ConsentFormListener
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.ads.mediation.facebook.FacebookAdapter
import com.google.ads.mediation.facebook.FacebookExtras
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds
import kotlinx.android.synthetic.main.start_menu.*
import java.net.MalformedURLException
import java.net.URL
import kotlin.system.exitProcess

/**
 * Every branch compares adsNetwork against fixed names. A value matching none of the five starts
 * no ad SDK and leaves both native views in whatever state the layout gives them.
 */
class StartMenu : ThemableBrowserActivity() {

    /**
     * Entrance animations loaded in onCreate. atg is started on viewBanner, atgtwo on
     * linearLayout2 and atgthree on iklane.
     */
    var atg : Animation? = null
    var atgtwo: Animation? = null
    var atgthree: Animation? = null


    /**
     * Passed as the test-mode argument of UnityAds.initialize. Nothing in this class changes it,
     * so Unity is initialized with test mode off.
     */
    private var TESTMODE_UNITY_ADS = false

    /**
     * Used by the log calls in this class, because for an unqualified reference a member property
     * takes precedence over the companion object's TAG.
     */
    val TAG = StartMenu::class.java.simpleName

    /**
     * AdMob interstitial shared by loadInterstitialAd and fabidInterstitialAd. Their load
     * callbacks set it to the loaded ad or to null, and the open button shows it only when it is
     * non-null.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Built in gdprForm only when the consent status is UNKNOWN and the request location is in the
     * EEA or unknown. showform reads it.
     */
    internal var form: ConsentForm? = null
    /**
     * Last MAX native ad placed in the container. It is kept so the loader can destroy it when a
     * newer ad arrives and so onDestroy can release it.
     */
    private var nativeAdMax: MaxAd? = null
    /**
     * Assigned only by appLovinInterstitialAd, which onCreate calls under goads, unity, applovin
     * and fabid but not under noads. onResume and onDestroy check isInitialized before touching
     * it.
     */
    private lateinit var interstitialAdLove: MaxInterstitialAd
    /**
     * Holds the current MAX native loader. createNativeAdMax destroys it and replaces it on every
     * call.
     */
    private var nativeAdLoaderMax: MaxNativeAdLoader? = null


    /**
     * setContentView must run before any findViewById call and before the synthetic openbrowser,
     * rateApp and privacyPolicy references are used, since those views only exist once the layout
     * is inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.start_menu)

        //animation
        atg = AnimationUtils.loadAnimation(this, R.anim.atg)
        atgtwo = AnimationUtils.loadAnimation(this, R.anim.atgtwo)
        atgthree = AnimationUtils.loadAnimation(this, R.anim.atgthree)



        // Press feedback from full to half opacity. The same instance is shared by all three
        // button listeners and started on each press.
        var buttonClick = AlphaAnimation(1f, 0.5f)

        findViewById<View>(R.id.viewBanner).startAnimation(atg)
        findViewById<LinearLayout>(R.id.linearLayout2).startAnimation(atgtwo)
        findViewById<LinearLayout>(R.id.iklane).startAnimation(atgthree)


        // goads hides the MAX native container so only the AdMob template can appear. Native makes
        // the container visible again if the AdMob native load fails. The AdMob and MAX
        // interstitials are both requested here.
        if (userPreferences.adsNetwork.equals("goads")) {

            val frameLayout = findViewById<FrameLayout>(R.id.native_ad_layout)
            frameLayout.visibility = View.GONE
            gdprForm()
            MobileAds.initialize(this)
            // This request is used only by Native, because loadInterstitialAd builds its own.
            val adRequest = AdRequest.Builder().build()
            loadInterstitialAd()
            Native(adRequest)
            // mediationProvider is set to "max" before appLovinInterstitialAd creates the first
            // MaxInterstitialAd, and every branch in onCreate and onResume that calls it sets the
            // provider first.
            AppLovinSdk.getInstance(this).mediationProvider = "max"
            appLovinInterstitialAd()

        } else if (userPreferences.adsNetwork.equals("unity")) {
            // unity hides the AdMob template and loads no native ad into the MAX container.
            // UnityAdsListener ignores every event, so on click only the MAX interstitial can
            // appear.
            var templateView = findViewById<TemplateView>(R.id.nativeAd)
            templateView.visibility = View.GONE
            val listener = UnityAdsListener()
            UnityAds.initialize(this, userPreferences.unityAdsId, listener, TESTMODE_UNITY_ADS)
            AppLovinSdk.getInstance(this).mediationProvider = "max"

            appLovinInterstitialAd()

        } else if (userPreferences.adsNetwork.equals("applovin")) {

            // applovin hides the AdMob template, because its native ad comes from
            // createNativeAdMax into native_ad_layout.
            var templateView = findViewById<TemplateView>(R.id.nativeAd)
            templateView.visibility = View.GONE

            AppLovinSdk.getInstance(this).mediationProvider = "max"

            appLovinInterstitialAd()
            createNativeAdMax()

        } else if (userPreferences.adsNetwork.equals("fabid")) {

            // fabid loads ads like goads but with Facebook extras, and the AdMob loads wait for
            // the initialization callback. The AppLovin setup further down runs at once, without
            // waiting for it.
            val frameLayout = findViewById<FrameLayout>(R.id.native_ad_layout)
            frameLayout.visibility = View.GONE

            gdprForm()
            MobileAds.initialize(this) { initializationStatus ->

                val statusMap = initializationStatus.adapterStatusMap
                // The loop walks the map's own keys, so each lookup finds an entry. Each adapter's
                // description and latency is logged.
                for (adapterClass in statusMap.keys) {
                    val status = statusMap[adapterClass]
                    Log.d(
                        "MyApp", String.format(
                            "Adapter Name : %s, Description : %s, Latency : %d",
                            adapterClass, status!!.description, status.latency
                        )
                    )
                }

                // Start loading ads here...
                fabidNative()
                // Both AdMob loads start only from the initialization callback, after the
                // mediation adapters have reported their status above.
                fabidInterstitialAd()
            }




            AppLovinSdk.getInstance(this).mediationProvider = "max"

            appLovinInterstitialAd()

        } else if (userPreferences.adsNetwork.equals("noads")) {

            // noads initializes no SDK and creates no interstitial, and both native views are
            // hidden.
            var templateView = findViewById<TemplateView>(R.id.nativeAd)
            templateView.visibility = View.GONE

            val frameLayout = findViewById<FrameLayout>(R.id.native_ad_layout)
            frameLayout.visibility = View.GONE


        }

        // Each branch starts the next screen before it shows an interstitial. After each show it
        // requests a replacement ad so a later click can show one.
        openbrowser.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {

                openbrowser.startAnimation(buttonClick)

                // notShowVPN opens MainActivity. showVPN and showVPNApp3 both open ConnectProxy,
                // but only showVPN gets the vpnPowerX extra.
                val notShowVPN = Intent(this@StartMenu, MainActivity::class.java)
                val showVPN = Intent(this@StartMenu, ConnectProxy::class.java)

                val showVPNApp3 = Intent(this@StartMenu, ConnectProxy::class.java)



                // Only a statusUpdate of "ok" leads to the ad-network routing below. Any other
                // value opens ConnectProxy with the vpnPowerX extra and shows no interstitial.
                if (userPreferences.statusUpdate.equals("ok")) {


                    // AdMob comes first and MAX is the fallback. For example, if the AdMob load
                    // failed but the MAX ad is ready, MainActivity starts, the MAX ad shows, and a
                    // new MaxInterstitialAd is created and loaded. If neither is available, only
                    // MainActivity starts.
                    if (userPreferences.adsNetwork.equals("goads")) {


                        // The goads branch is the only one here that puts vpnPowerX on the
                        // MainActivity intent.
                        notShowVPN.putExtra("vpnPowerX", userPreferences.vpnProxyPower)

                        startActivity(notShowVPN)
                        if (interstitialAd != null) {
                            interstitialAd?.show(this@StartMenu)
                            loadInterstitialAd()

                        } else if (interstitialAdLove.isReady) {
                            interstitialAdLove.showAd()
                            // appLovinInterstitialAd replaces interstitialAdLove with a new
                            // instance and starts loading it.
                            appLovinInterstitialAd()


                        }
                    } else if (userPreferences.adsNetwork.equals("applovin")) {

                        // applovin consults only the MAX interstitial and shows it only when
                        // isReady is true.
                        startActivity(notShowVPN)
                        if (interstitialAdLove.isReady) {
                            interstitialAdLove.showAd()
                            appLovinInterstitialAd()

                        }

                    } else if (userPreferences.adsNetwork.equals("noads")) {
                        // Under noads, defaultAds only picks the target. "unity" opens the
                        // VPN screen (ConnectProxy) and the others open MainActivity. With any
                        // other value the click does nothing.
                        if (userPreferences.defaultAds.equals("goads")) {
                            startActivity(notShowVPN)
                        } else if (userPreferences.defaultAds.equals("applovin")) {
                            startActivity(notShowVPN)
                        } else if (userPreferences.defaultAds.equals("unity")) {
                            startActivity(showVPNApp3)
                        } else if (userPreferences.defaultAds.equals("noads")) {
                            startActivity(notShowVPN)
                        }


                    } else if (userPreferences.adsNetwork.equals("fabid")) {


                        // fabid consults only the AdMob interstitial and reloads it with Facebook
                        // extras through fabidInterstitialAd.
                        startActivity(notShowVPN)
                        if (interstitialAd != null) {
                            interstitialAd?.show(this@StartMenu)
                            fabidInterstitialAd()

                        }


                    } else if (userPreferences.adsNetwork.equals("unity")) {

                        // Under unity the click shows the MAX interstitial, not a Unity placement.
                        startActivity(notShowVPN)
                        if (interstitialAdLove.isReady) {
                            interstitialAdLove.showAd()
                            appLovinInterstitialAd()

                        }


                    }

                } else {
                    // Any statusUpdate other than "ok" goes here, and the network setting is
                    // ignored.
                    showVPN.putExtra("vpnPowerX", userPreferences.vpnProxyPower)
                    startActivity(showVPN)
                }


            }
        })

        // Opens RateApp with request code 0, the same code the privacy button uses.
        rateApp.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                rateApp.startAnimation(buttonClick)

                val rate = Intent(this@StartMenu, RateApp::class.java)
                startActivityForResult(rate, 0)


            }
        })

        // Opens PolicyActivity for a result with request code 0.
        privacyPolicy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                privacyPolicy.startAnimation(buttonClick)

                val policyeu = Intent(this@StartMenu, PolicyActivity::class.java)
                startActivityForResult(policyeu, 0)
            }
        })


    }



    /**
     * After the default back handling, exitProcess(1) ends the whole process with status 1, which
     * stops every activity and service running in it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        exitProcess(1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The VPN is torn down in three steps: clear the running flag, disconnect, then stop the
        // service. Instance is null when the service never ran, and then nothing is disconnected.
        LocalVpnService.IsRunning = false
        LocalVpnService.Instance?.disconnectVPN()
        stopService(Intent(this, LocalVpnService::class.java))
        // destroyNativeAdMax is given the loader and the ad as they stand. Either one is null if
        // no MAX native ad was requested or none was loaded.
        destroyNativeAdMax(nativeAdLoaderMax, nativeAdMax)
        // Under noads appLovinInterstitialAd never runs, and reading the lateinit field without
        // this check would throw UninitializedPropertyAccessException.
        if (::interstitialAdLove.isInitialized) {
            interstitialAdLove.destroy()
        }

    }


    /**
     * onResume also runs right after onCreate on first start. So under goads and applovin the ads
     * are requested once from onCreate and again here at launch.
     */
    override fun onResume() {

        super.onResume()
        if (userPreferences.adsNetwork.equals("goads")) {

            // goads requests a new AdMob interstitial and native ad here, but the MAX interstitial
            // is not recreated on resume.
            val adRequest = AdRequest.Builder().build()
            loadInterstitialAd()
            Native(adRequest)


        } else if (userPreferences.adsNetwork.equals("unity")) {


        } else if (userPreferences.adsNetwork.equals("applovin")) {

            // The applovin path reloads the MAX interstitial and the native ad on every resume.
            // The previous interstitial is destroyed here, the previous native loader in
            // createNativeAdMax.
            AppLovinSdk.getInstance(this).mediationProvider = "max"

            if (::interstitialAdLove.isInitialized) {
                interstitialAdLove.destroy()
            }
            appLovinInterstitialAd()
            createNativeAdMax()

        } else if (userPreferences.adsNetwork.equals("fabid")) {


        } else if (userPreferences.adsNetwork.equals("noads")) {


        }


    }


    /**
     * Starts an asynchronous AdMob load for the admobAdsInter unit. The result arrives later in
     * the callbacks, which overwrite interstitialAd with the new ad or with null.
     */
    private fun loadInterstitialAd() {

        Log.d("TAG","showAd")

        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            this,
            userPreferences.admobAdsInter,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(minterstitialAd: InterstitialAd) {
                    // The interstitialAd reference stays null until
                    // an ad is loaded.
                    Log.d(TAG, "Ad was loaded.")
                    interstitialAd = minterstitialAd
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Handle the error
                    Log.d(TAG, adError.message)
                    interstitialAd = null
                }
            })
        if (interstitialAd != null) {

            interstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Ad was dismissed.")
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d(TAG, "Ad failed to show.")
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d(TAG, "Ad showed fullscreen content.")
                    interstitialAd = null
                }


            }


        }
    }


    /**
     * Requests one AdMob native ad for admobAdsNative using the caller's request. On success it
     * applies a default NativeTemplateStyle, makes the template visible and binds the ad. onCreate
     * and onResume call it under goads.
     */
    fun Native(adRequest: AdRequest) {

        var templateView = findViewById<TemplateView>(R.id.nativeAd)
        AdLoader.Builder(this, userPreferences.admobAdsNative)
            .forNativeAd { unifiedNativeAd ->
                val styles =
                    NativeTemplateStyle.Builder().build()
                templateView.setStyles(styles)
                templateView.visibility = View.VISIBLE
                templateView.setNativeAd(unifiedNativeAd)
            }
            .withAdListener(object : AdListener() {
                // If the AdMob native ad fails, the template is hidden, the MAX container is
                // shown, and the MAX native loader is tried next.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                    var templateView = findViewById<TemplateView>(R.id.nativeAd)
                    templateView.visibility = View.GONE
                    val frameLayout =
                        findViewById<FrameLayout>(R.id.native_ad_layout)
                    frameLayout.visibility = View.VISIBLE

                    createNativeAdMax()

                }
            }).withNativeAdOptions(NativeAdOptions.Builder().build()).build().loadAd(adRequest)
    }


    /**
     * Creates a new MaxInterstitialAd for lovInter bound to this activity and starts its load. The
     * click handlers use isReady as the only sign that it can be shown.
     */
    fun appLovinInterstitialAd() {


        interstitialAdLove = MaxInterstitialAd(userPreferences.lovInter, this)

        interstitialAdLove.loadAd()

    }


    /**
     * Used under applovin and as the fallback when an AdMob native load fails. It destroys any
     * previous loader and builds a new one for lovNative with the application context. When an ad
     * loads, its view is swapped into native_ad_layout.
     */
    fun createNativeAdMax() {

        val nativeAdContainer: FrameLayout = findViewById(R.id.native_ad_layout)
        nativeAdLoaderMax?.destroy()
        // nativeAdLoaderMax is non-null from here on, which is what the later !! uses in this
        // method and its listener rely on.
        nativeAdLoaderMax = MaxNativeAdLoader(userPreferences.lovNative, applicationContext)
        nativeAdLoaderMax!!.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(
                nativeAdViewMax: MaxNativeAdView?,
                ad: MaxAd
            ) {

                // Clean up any pre-existing native ad to prevent memory leaks.
                if (nativeAdMax != null) {
                    nativeAdLoaderMax!!.destroy(nativeAdMax)
                }
                // Save ad for cleanup.
                nativeAdMax = ad

                // Add ad view to view.
                nativeAdContainer.removeAllViews()
                // The container is cleared first so it holds at most one ad view at a time.
                nativeAdContainer.addView(nativeAdViewMax)
            }

            // Failure and click events are ignored, so a failed load leaves the container showing
            // whatever it held before.
            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {}

            override fun onNativeAdClicked(ad: MaxAd) {}
        })
        nativeAdLoaderMax!!.loadAd()
    }


    /**
     * Works like loadInterstitialAd with the same unit and the same interstitialAd field. The only
     * difference is that the request carries a Facebook mediation extras bundle for the Facebook
     * adapter.
     */
    private fun fabidInterstitialAd() {

        val extras = FacebookExtras()
            .build()
        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(FacebookAdapter::class.java, extras)
            .build()

        InterstitialAd.load(
            this,
            userPreferences.admobAdsInter,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(minterstitialAd: InterstitialAd) {
                    // The interstitialAd reference stays null until
                    // an ad is loaded.
                    Log.d(TAG, "Ad was loaded.")
                    interstitialAd = minterstitialAd
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Handle the error
                    Log.d(TAG, adError.message)
                    interstitialAd = null
                }
            })
        if (interstitialAd != null) {

            interstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Ad was dismissed.")
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d(TAG, "Ad failed to show.")
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d(TAG, "Ad showed fullscreen content.")
                    interstitialAd = null
                }


            }


        }
    }


    /**
     * Does the same rendering and MAX fallback as Native, but builds its own request with Facebook
     * mediation extras instead of taking one from the caller.
     */
    private fun fabidNative() {

        var templateView = findViewById<TemplateView>(R.id.nativeAd)
        val extras = FacebookExtras()
            .build()

        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(FacebookAdapter::class.java, extras)
            .build()

        AdLoader.Builder(this, userPreferences.admobAdsNative)
            .forNativeAd { unifiedNativeAd ->
                val styles =
                    NativeTemplateStyle.Builder().build()
                templateView.setStyles(styles)
                templateView.visibility = View.VISIBLE
                templateView.setNativeAd(unifiedNativeAd)
            }
            .withAdListener(object : AdListener() {
                // The failure fallback is the same as in Native: hide the template, show the MAX
                // container and try the MAX native loader.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                    var templateView = findViewById<TemplateView>(R.id.nativeAd)
                    templateView.visibility = View.GONE
                    val frameLayout =
                        findViewById<FrameLayout>(R.id.native_ad_layout)
                    frameLayout.visibility = View.VISIBLE

                    createNativeAdMax()

                }
            }).withNativeAdOptions(NativeAdOptions.Builder().build()).build().loadAd(adRequest)

    }


    /**
     * Requests the consent status for the admob_id publisher id. PERSONALIZED and NON_PERSONALIZED
     * are written back as received. UNKNOWN builds and loads a form when the request location is
     * in the EEA or unknown, and otherwise sets PERSONALIZED. This runs asynchronously, and the ad
     * loads in onCreate do not wait for it.
     */
    private fun gdprForm() {
        val consentInformation = ConsentInformation.getInstance(this)
        val publisherIds = arrayOf(resources.getString(R.string.admob_id))
        consentInformation.requestConsentInfoUpdate(publisherIds, object : ConsentInfoUpdateListener {
            override fun onConsentInfoUpdated(consentStatus: ConsentStatus) {
                Log.d(TAG, "onConsentInfoUpdated")
                when (consentStatus) {
                    ConsentStatus.PERSONALIZED -> {
                        Log.d(TAG, "PERSONALIZED")
                        val information = ConsentInformation.getInstance(this@StartMenu)
                        information.consentStatus = ConsentStatus.PERSONALIZED
                    }
                    ConsentStatus.NON_PERSONALIZED -> {
                        Log.d(TAG, "NON_PERSONALIZED")
                        val information = ConsentInformation.getInstance(this@StartMenu)
                        information.consentStatus = ConsentStatus.NON_PERSONALIZED
                    }
                    ConsentStatus.UNKNOWN -> {
                        Log.d(TAG, "UNKNOWN")
                        val information = ConsentInformation.getInstance(this@StartMenu)
                        if (information.isRequestLocationInEeaOrUnknown) {
                            // If the privacy_policy_url string does not parse, the exception is
                            // printed and privacyUrl stays null when it is passed to the form
                            // builder.
                            var privacyUrl: URL? = null

                            try {
                                privacyUrl = URL(resources.getString(R.string.privacy_policy_url))
                            } catch (e: MalformedURLException) {
                                e.printStackTrace()
                            }

                            // The form offers both personalized and non-personalized ads. It is
                            // loaded straight away and shown from onConsentFormLoaded, so it
                            // appears only after loading succeeds.
                            form = ConsentForm.Builder(this@StartMenu, privacyUrl)
                                .withListener(object : ConsentFormListener() {
                                    override fun onConsentFormLoaded() {
                                        // Consent form loaded successfully.
                                        Log.d(TAG, "onConsentFormLoaded")
                                        showform()


                                    }

                                    override fun onConsentFormOpened() {
                                        // Consent form was displayed.
                                        Log.d(TAG, "onConsentFormOpened")
                                    }

                                    // The status the user picks arrives here but is only logged.
                                    override fun onConsentFormClosed(consentStatus: ConsentStatus, userPrefersAdFree: Boolean?) {
                                        Log.d(TAG, "onConsentFormClosed")


                                    }

                                    override fun onConsentFormError(errorDescription: String) {
                                        Log.d(TAG, "onConsentFormError")

                                    }
                                })
                                .withPersonalizedAdsOption()
                                .withNonPersonalizedAdsOption()
                                .build()
                            // form was assigned on the line above, so !! cannot fail here.
                            form!!.load()
                        } else {
                            Log.d(TAG, "PERSONALIZED else")
                            val information = ConsentInformation.getInstance(this@StartMenu)
                            information.consentStatus = ConsentStatus.PERSONALIZED
                        }
                    }
                }
            }

            // On failure the consent status is left unchanged and only the error text is logged.
            override fun onFailedToUpdateConsentInfo(errorDescription: String) {
                Log.d(TAG, "onFailedToUpdateConsentInfo")
                Log.d(TAG, errorDescription)
                // User's consent status failed to update.
            }
        })
    }


    /**
     * Shows the consent form if gdprForm has built one, and does nothing otherwise. It is called
     * from onConsentFormLoaded.
     */
    fun showform() {

        if (form != null) {
            Log.d(TAG, "show ok")
            form!!.show()
        }

    }




    /**
     * Listener passed to UnityAds.initialize. All four callbacks are empty, so Unity readiness,
     * playback and errors have no effect on this screen.
     */
    private class UnityAdsListener : IUnityAdsListener {
        override fun onUnityAdsReady(placementId: String) {
        }

        override fun onUnityAdsStart(placementId: String) {
        }

        override fun onUnityAdsFinish(placementId: String, result: UnityAds.FinishState) {
        }

        override fun onUnityAdsError(unityAdsError: UnityAds.UnityAdsError, message: String) {
        }
    }

    companion object {


        private const val TAG = "StartMenu ----- : "




    }




}
