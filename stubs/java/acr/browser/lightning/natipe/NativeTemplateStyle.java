/* Stand-in for the AdMob native-ad template's NativeTemplateStyle (not served here): the
   default style, with nothing to set. */
package acr.browser.lightning.natipe;

public class NativeTemplateStyle {

    private NativeTemplateStyle() {
    }

    public static class Builder {

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
