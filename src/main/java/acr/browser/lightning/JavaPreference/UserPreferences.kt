/*
 * Exposes the app's settings as Kotlin properties over a private SharedPreferences file named
 * settings. string() and int() build delegates that use the property's own name as the key, read
 * the file on every get and write with apply() on every set. Renaming a property therefore leaves
 * its old value behind under the old key. proxyChoice is stored by its enum name instead of
 * through a delegate.
 */
package acr.browser.lightning.JavaPreference

import acr.browser.lightning.browser.ProxyChoice

import android.content.Context
import android.content.SharedPreferences

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The app's settings, most of them from the config server, kept in [SharedPreferences] under
 * their property names so that they outlive a restart.
 */
class UserPreferences(context: Context) {

    private val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /**
     * A missing key reads as NONE, but a stored name that matches no constant makes valueOf throw
     * IllegalArgumentException.
     */
    var proxyChoice: ProxyChoice
        get() = ProxyChoice.valueOf(preferences.getString("proxyChoice", null) ?: ProxyChoice.NONE.name)
        set(value) = preferences.edit().putString("proxyChoice", value.name).apply()
    /**
     * MainActivity loads this value as its start page.
     */
    var homepage by string("about:home")
    var proxyHost by string()
    /**
     * Int settings read 0 until something stores them, so proxyPort is 0 before any configuration
     * is saved.
     */
    var proxyPort by int()
    var proxyUser by string()
    var proxyPassword by string()
    var searchChoice by int()
    var intervalads by int()
    var adsNetwork by string()
    var defaultAds by string()
    var fbCodeBanner by string()
    var fbCodeNativeBanner by string()
    var fbCodeNative by string()
    var fbCodeInterstitial by string()
    var unityAdsId by string()
    var unityAdsBanner by string()
    var unityAdsInter by string()
    var admobAdsBanner by string()
    var admobAdsInter by string()
    var admobAdsNative by string()
    var admobAdsNativeBanner by string()
    var ctCode by string()
    var lovInter by string()
    var lovNative by string()
    var lovNativeManual1 by string()
    var lovNativeManual2 by string()
    var lovBanner by string()
    var domainNonProxy by string()
    var statusUpdate by string()
    /**
     * MainActivity switches on the proxy only when currentStatusVpn is exactly "on", so the "off"
     * default keeps a new install off the proxy.
     */
    var vpnProxyPower by string("off")
    var shadowsockServer by string()
    /**
     * FirstInstallTest shows the age check replacing this with "installed".
     */
    var firstInstallApps by string("firstinstall")
    var adultAge by string()
    var currentStatusVpn by string("off")

    /**
     * The !! holds because getString returns the non-null default for an absent key, and setValue
     * only ever stores a non-null String.
     */
    private fun string(default: String = "") = object : ReadWriteProperty<Any, String> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String =
            preferences.getString(property.name, default)!!

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String) =
            preferences.edit().putString(property.name, value).apply()
    }

    /**
     * An absent key reads as 0; a key that holds another type makes getInt throw
     * ClassCastException.
     */
    private fun int() = object : ReadWriteProperty<Any, Int> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Int =
            preferences.getInt(property.name, 0)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) =
            preferences.edit().putInt(property.name, value).apply()
    }
}
