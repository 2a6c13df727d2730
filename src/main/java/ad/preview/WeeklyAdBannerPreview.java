/*
 * Declares one BrowserComponent built from an identifier string, the labels "Advertisement" and
 * "Weekly", and WeeklyAdBannerContent.content.
 */
package ad.preview;

import weltatec.browser.BrowserComponent;

public abstract class WeeklyAdBannerPreview {
    public static final BrowserComponent weeklyBannerPreview = new BrowserComponent("com.priraro.liskov.feature.ads.weltatec.preview_Component_Weekly_Ad_Banner_null_Advertisement_Weekly_0_null", "Advertisement", "Weekly", WeeklyAdBannerContent.content);
}
