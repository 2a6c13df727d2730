/*
 * Holds one static BrowserComponent for the CollapseIcon preview, listed under "Static Icons" and
 * drawn by CollapseIconPreviewContent.lambda.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class CollapseIconPreviewEntry {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_CollapseIconPreview_null_StaticIcons_CollapseIcon_0_null", "Static Icons", "CollapseIcon", CollapseIconPreviewContent.lambda);
}
