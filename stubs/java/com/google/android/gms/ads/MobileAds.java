/* Stand-in for the AdMob SDK's MobileAds (not served here): there are no adapters to start,
   so initialization completes at once with an empty adapter map, reported on the main looper. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Collections;

public class MobileAds {

    private MobileAds() {
    }

    /**
     * Does nothing here, whereas AdMob starts its SDK and adapters.
     */
    public static void initialize(Context context) {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationComplete(Collections::emptyMap));
    }
}
