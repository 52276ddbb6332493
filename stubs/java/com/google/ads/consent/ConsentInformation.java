/* Stand-in for the Consent SDK's ConsentInformation (not served here): keeps one consent status,
   UNKNOWN at first, in the app's own "consent" SharedPreferences so that it outlives a restart.
   An update answers at once with the kept status, and the location is unknown here. */
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {

    private static final String KEY_STATUS = "consent_status";

    private final SharedPreferences preferences;

    private ConsentInformation(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static ConsentInformation getInstance(Context context) {
        Context app = context.getApplicationContext();
        return new ConsentInformation((app != null ? app : context)
                .getSharedPreferences("consent", Context.MODE_PRIVATE));
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        // Synchronous and offline here, ignoring the publisher ids, whereas the Consent SDK asks
        // its server first.
        listener.onConsentInfoUpdated(getConsentStatus());
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(
                preferences.getString(KEY_STATUS, ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        preferences.edit().putString(KEY_STATUS, consentStatus.name()).apply();
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        // Fixed here, whereas the Consent SDK takes it from its server's answer.
        return true;
    }
}
