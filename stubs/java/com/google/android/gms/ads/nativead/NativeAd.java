/* Stand-in for the AdMob SDK's NativeAd (not served here): a loaded native ad and the listener
   an AdLoader hands it to; none is ever loaded here. */
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
