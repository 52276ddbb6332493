/* Stand-in for the AdMob SDK's NativeAdOptions (not served here): the default options, with
   nothing to set. */
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static class Builder {

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
