/*
 * Holds a JSON response decoded by Gson, with each property filled from the key named in its
 * SerializedName annotation, so newApp reads "new_app" and ipProxy reads "ip_proxy". The fields
 * carry proxy settings, ad network identifiers, a message and several server or domain strings.
 * Every property is nullable and defaults to null, so a missing key or a JSON null leaves it null,
 * and callers must check before use.
 */
package acr.browser.lightning.network

import com.google.gson.annotations.SerializedName

/**
 * Since every parameter has a default, Kotlin also generates a no-argument constructor. A
 * non-numeric value under portproxy, idse or interval makes Gson's parse fail instead of yielding
 * null.
 */
data class ResponseData(
    @SerializedName("passproxy")
    val passproxy: String? = null,
    @SerializedName("new_app")
    val newApp: String? = null,
    @SerializedName("portproxy")
    val portproxy: Int? = null,
    @SerializedName("ip_proxy")
    val ipProxy: String? = null,
    @SerializedName("userproxy")
    val userproxy: String? = null,
    @SerializedName("sethome")
    val sethome: String? = null,
    @SerializedName("idse")
    val idse: Int? = null,
    @SerializedName("interval")
    val interval: Int? = null,
    @SerializedName("ads_network")
    val ads_network: String? = null,
    @SerializedName("fbcode_banner")
    val fbcode_banner: String? = null,
    @SerializedName("fbcode_native_banner")
    val fbcode_native_banner: String? = null,
    @SerializedName("fbcode_native")
    val fbcode_native: String? = null,
    @SerializedName("fbcode_interstitial")
    val fbcode_interstitial: String? = null,
    @SerializedName("lov_banner")
    val lov_banner: String? = null,
    @SerializedName("lov_inter")
    val lov_inter: String? = null,
    @SerializedName("lov_native")
    val lov_native: String? = null,
    @SerializedName("lov_native_manual_1")
    val lov_native_manual_1: String? = null,
    @SerializedName("lov_native_manual_2")
    val lov_native_manual_2: String? = null,
    @SerializedName("unity_id")
    val unity_id: String? = null,
    @SerializedName("unity_banner")
    val unity_banner: String? = null,
    @SerializedName("unity_inter")
    val unity_inter: String? = null,
    @SerializedName("ad_banner")
    val ad_banner: String? = null,
    @SerializedName("ad_inter")
    val ad_inter: String? = null,
    @SerializedName("ad_native")
    val ad_native: String? = null,
    @SerializedName("ad_native_banner")
    val ad_native_banner: String? = null,
    @SerializedName("ct_code")
    val ct_code: String? = null,
    @SerializedName("msg")
    val msg: String? = null,
    @SerializedName("unblock_domain")
    val unblock_domain: String? = null,
    @SerializedName("ss_server")
    val ss_server: String? = null
)
