/* Stand-in for the AdMob native-ad template's TemplateView (not served here): a plain
   FrameLayout that a layout can inflate; it draws nothing, as no native ad loads here. */
package acr.browser.lightning.natipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
    }

    /**
     * Ignores the ad here, whereas the native template fills its headline, icon and other views
     * from it.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
