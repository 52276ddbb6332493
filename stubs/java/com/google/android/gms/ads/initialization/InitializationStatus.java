/* Stand-in for the AdMob SDK's InitializationStatus (not served here): the status of each
   mediation adapter by class name; MobileAds reports an empty map here. */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {

    Map<String, AdapterStatus> getAdapterStatusMap();
}
