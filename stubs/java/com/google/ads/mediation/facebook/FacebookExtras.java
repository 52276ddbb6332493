/* Stand-in for the Facebook mediation adapter's FacebookExtras (not served here): builds the
   adapter's extras bundle, here always a new empty Bundle. */
package com.google.ads.mediation.facebook;

import android.os.Bundle;

public class FacebookExtras {

    public Bundle build() {
        return new Bundle();
    }
}
