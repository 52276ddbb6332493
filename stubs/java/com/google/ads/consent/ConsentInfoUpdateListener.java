/* Stand-in for the Consent SDK's ConsentInfoUpdateListener (not served here): the answer to
   ConsentInformation.requestConsentInfoUpdate; here always onConsentInfoUpdated. */
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {

    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String errorDescription);
}
