/*
 * Holds one static BrowserComponent for the bold TickIcon preview, listed under "Static Icons" and
 * drawn by TickIconBoldPreviewContent.lambda.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class TickIconBoldPreviewEntry {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_TickIconBoldPreview_null_StaticIcons_TickIcon(Bold)_0_null", "Static Icons", "TickIcon (Bold)", TickIconBoldPreviewContent.lambda);
}
