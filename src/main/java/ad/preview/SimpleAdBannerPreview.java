/*
 * Declares one BrowserComponent built from an identifier string, the labels "Advertisement" and
 * "Banner Regular", and AdTracker.content.
 */
package ad.preview;

import weltatec.browser.BrowserComponent;

public abstract class SimpleAdBannerPreview {
    public static final BrowserComponent simpleBannerPreview = new BrowserComponent("com.priraro.liskov.feature.ads.weltatec.preview_Component_Simple_Ad_Banner_null_Advertisement_BannerRegular_0_null", "Advertisement", "Banner Regular", AdTracker.content);
}
