/*
 * Holds one static BrowserComponent titled "GiftIcon" under "Static Icons", with
 * CardDefaults.lambda supplying its content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class GiftIconPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_GiftIconPreview_null_StaticIcons_GiftIcon_0_null", "Static Icons", "GiftIcon", CardDefaults.lambda);
}
