/* Stand-in for the AdMob SDK's AdListener (not served here): the callback an AdLoader reports
   to; here only the failure callback is ever called. */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
