/* Stand-in for the AdMob SDK's AdError (not served here): an error that carries its message. */
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    /**
     * Message only here, whereas AdMob's AdError also carries a code and a domain.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
