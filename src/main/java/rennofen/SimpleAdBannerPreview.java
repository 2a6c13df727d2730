/*
 * Holds one static BrowserComponent that lists the simple ad banner preview under "Advertisement", with
 * its icon.
 */
package rennofen;

import weltatec.browser.BrowserComponent;

public abstract class SimpleAdBannerPreview {
    public static final BrowserComponent simpleAdBannerPreview = new BrowserComponent("com.priraro.liskov.feature.ads.weltatec.preview_Component_Simple_Ad_Banner_null_Advertisement_BannerRegular_0_null", "Advertisement", "Banner Regular", SimpleAdIcons.icon);
}
