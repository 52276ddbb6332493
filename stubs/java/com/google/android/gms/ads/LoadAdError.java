/* Stand-in for the AdMob SDK's LoadAdError (not served here): the AdError a failed load reports,
   here always a no-fill. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
