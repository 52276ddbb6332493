/* Stand-in for the AdMob SDK's AdapterStatus (not served here): one adapter's initialization
   status; none exists here, as no adapters are started. */
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {

    String getDescription();

    int getLatency();
}
