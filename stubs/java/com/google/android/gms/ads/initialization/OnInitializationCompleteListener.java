/* Stand-in for the AdMob SDK's OnInitializationCompleteListener (not served here): told by
   MobileAds.initialize, on the main looper, that initialization is complete. */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
