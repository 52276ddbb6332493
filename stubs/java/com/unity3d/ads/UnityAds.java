/* Stand-in for the Unity Ads SDK's UnityAds (not served here): no ad server exists, so
   initialize does nothing, no placement is ever ready and show does nothing. */
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener,
            boolean testMode) {
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
    }

    /**
     * Empty here, whereas Unity Ads has ERROR, SKIPPED and COMPLETED.
     */
    public enum FinishState {
    }

    public enum UnityAdsError {
    }
}
