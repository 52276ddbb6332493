/*
 * NONE, the only constant, is what UserPreferences reads when nothing is stored.
 */
package acr.browser.lightning.browser

/**
 * The proxy the browser goes through by its own choice. The VPN screen's proxy is set apart from
 * it, while the VPN is on.
 */
enum class ProxyChoice {
    NONE
}
