/* Stand-in for the Facebook mediation adapter's FacebookAdapter (not served here): only its
   class is used, as the key of an AdRequest's network extras; it does nothing here. */
package com.google.ads.mediation.facebook;

public class FacebookAdapter {
}
