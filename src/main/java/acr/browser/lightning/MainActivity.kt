/*
 * Shows a full-screen WebView and loads the stored homepage into it. Before that, if
 * currentStatusVpn is "on", it routes the WebView through proxyHost:proxyPort with WebkitProxy. It
 * also gives the WebView a client that answers HTTP auth requests with the stored proxy login.
 * Otherwise the WebView keeps its default client and no proxy is set.
 */
package acr.browser.lightning

import acr.browser.lightning.browser.activity.ThemableBrowserActivity

import android.os.Bundle
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient

import info.guardianproject.netcipher.webkit.WebkitProxy

/**
 * The browser: a WebView on the homepage. While the VPN screen's switch is on, it goes through
 * the proxy from the configuration and answers the proxy's login.
 */
class MainActivity : ThemableBrowserActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        if (userPreferences.currentStatusVpn == "on") {
            WebkitProxy.setProxy(
                BrowserApp::class.java.getName(),
                applicationContext,
                webView,
                userPreferences.proxyHost,
                userPreferences.proxyPort
            )
            webView.webViewClient = object : WebViewClient() {
                override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
                    // Every auth request gets the same stored credentials, whatever its host or
                    // realm.
                    handler.proceed(userPreferences.proxyUser, userPreferences.proxyPassword)
                }
            }
        }
        webView.loadUrl(userPreferences.homepage)
    }
}
