/*
 * Holds one static PreviewItem that lists the simple ad banner preview under "Advertisement", with
 * its icon.
 */
package rennofen;

import preview.PreviewItem;

public abstract class SimpleAdBannerPreview {
    public static final PreviewItem simpleAdBannerPreview = new PreviewItem("com.priraro.liskov.feature.ads.weltatec.preview_Component_Simple_Ad_Banner_null_Advertisement_BannerRegular_0_null", "Advertisement", "Banner Regular", SimpleAdIcons.icon);
}
