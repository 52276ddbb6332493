/* Stand-in for the AppLovin MAX SDK's MaxAd (not served here): a loaded ad; none is ever
   loaded here. */
package com.applovin.mediation;

/**
 * Empty here, whereas MAX's MaxAd reports its ad unit, format and network.
 */
public interface MaxAd {
}
