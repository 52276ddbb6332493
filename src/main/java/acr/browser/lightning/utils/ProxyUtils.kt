/*
 * Checks a proxy choice against the device. Because NONE is the only choice that exists, every
 * choice comes back as it was given.
 */
package acr.browser.lightning.utils

import acr.browser.lightning.browser.ProxyChoice

import android.app.Activity

object ProxyUtils {

    /**
     * Gives the proxy choice that can be used on this device. [ProxyChoice.NONE] needs no proxy
     * app installed, so it is always kept.
     */
    fun sanitizeProxyChoice(choice: ProxyChoice, activity: Activity): ProxyChoice = choice
}
