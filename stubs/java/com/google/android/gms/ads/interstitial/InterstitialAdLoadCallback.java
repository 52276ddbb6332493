/* Stand-in for the AdMob SDK's InterstitialAdLoadCallback (not served here): the outcome of
   InterstitialAd.load; here only onAdFailedToLoad is ever called. */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
