/*
 * A non-null ad needs a non-null loader, or the !! throws. A null loader with a null ad does
 * nothing.
 */
package acr.browser.lightning.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader

/**
 * Releases a screen's MAX native ad: the [ad] shown, if one loaded, through its [loader], and then
 * the loader itself.
 */
fun destroyNativeAdMax(loader: MaxNativeAdLoader?, ad: MaxAd?) {
    if (ad != null) {
        loader!!.destroy(ad)
    }
    loader?.destroy()
}
