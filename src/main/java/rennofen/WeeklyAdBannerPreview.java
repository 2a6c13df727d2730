/*
 * Holds one static BrowserComponent that lists the weekly ad banner preview under "Advertisement", with
 * its icon.
 */
package rennofen;

import weltatec.browser.BrowserComponent;

public abstract class WeeklyAdBannerPreview {
    public static final BrowserComponent weeklyAdBannerPreview = new BrowserComponent("com.priraro.liskov.feature.ads.weltatec.preview_Component_Weekly_Ad_Banner_null_Advertisement_Weekly_0_null", "Advertisement", "Weekly", WeeklyAdIcons.icon);
}
