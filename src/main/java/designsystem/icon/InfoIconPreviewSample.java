/*
 * Declares one static BrowserComponent for the InfoIcon preview, placed under "Static Icons" with
 * InfoIconPreviewTags.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class InfoIconPreviewSample {
    public static final BrowserComponent infoIconPreview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_InfoIconPreview_null_StaticIcons_InfoIcon_0_null",
            "Static Icons", "InfoIcon", InfoIconPreviewTags.INSTANCE);
}
