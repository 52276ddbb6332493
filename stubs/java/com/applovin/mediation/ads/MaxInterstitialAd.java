/* Stand-in for the AppLovin MAX SDK's MaxInterstitialAd (not served here): no ad server exists,
   so loading fills nothing, the ad is never ready and showing it does nothing. */
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd {

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void loadAd() {
    }

    /**
     * Fixed false here, whereas in MAX it turns true once an ad has loaded.
     */
    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }

    public void destroy() {
    }
}
