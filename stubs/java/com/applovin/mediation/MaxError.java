/* Stand-in for the AppLovin MAX SDK's MaxError (not served here): the error a failed load
   reports; it carries nothing here, as the app reads nothing from it. */
package com.applovin.mediation;

/**
 * Empty here, whereas MAX's MaxError gives a code and a message.
 */
public interface MaxError {
}
