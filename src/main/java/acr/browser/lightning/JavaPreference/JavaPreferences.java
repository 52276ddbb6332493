/*
 * Keeps three string settings in a private SharedPreferences file named java_preferences, each
 * behind a getter with its own default and a setter. Every getPreferences call builds a new
 * wrapper, but all of them read and write the same file, so values set through one are seen by the
 * others.
 */
package acr.browser.lightning.JavaPreference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings that the Java side of the app reads: the VPN power, the shadowsocks server and the
 * ad network, kept in {@link SharedPreferences}.
 */
public class JavaPreferences {

    private static final String VPN_POWER = "javaVpnPower";
    private static final String SS_SERVER = "javaSsSetver";
    private static final String ADS_NETWORK = "javaAdsNetwork";

    private final SharedPreferences preferences;

    private JavaPreferences(Context context) {
        preferences = context.getSharedPreferences("java_preferences", Context.MODE_PRIVATE);
    }

    public static JavaPreferences getPreferences(Context context) {
        // The application context is used so that a wrapper made from an activity does not hold on
        // to that activity.
        return new JavaPreferences(context.getApplicationContext());
    }

    public String getJavaVpnPower() {
        return preferences.getString(VPN_POWER, "off");
    }

    public void setJavaVpnPower(String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getter called right after sees the new value.
        preferences.edit().putString(VPN_POWER, value).apply();
    }

    public String getJavaSsServer() {
        return preferences.getString(SS_SERVER, "");
    }

    public void setJavaSsServer(String value) {
        preferences.edit().putString(SS_SERVER, value).apply();
    }

    public String getJavaAdsNetwork() {
        return preferences.getString(ADS_NETWORK, "notset");
    }

    public void setJavaAdsNetwork(String value) {
        preferences.edit().putString(ADS_NETWORK, value).apply();
    }
}
