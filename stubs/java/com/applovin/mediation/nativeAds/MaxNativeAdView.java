/* Stand-in for the AppLovin MAX SDK's MaxNativeAdView (not served here): the view of a loaded
   native ad, a plain FrameLayout; none is ever made here. */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {

    public MaxNativeAdView(Context context) {
        super(context);
    }
}
