/*
 * Holds one static BrowserComponent for the PipRoundedIcon preview, listed under "Static Icons"
 * and drawn by PipRoundedIconPreviewContent.lambda.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class PipRoundedIconPreviewEntry {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_PipRoundedIconPreview_null_StaticIcons_PipRoundedIcon_0_null", "Static Icons", "PipRoundedIcon", PipRoundedIconPreviewContent.lambda);
}
