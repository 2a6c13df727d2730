/*
 * Holds one static weltatec.browser.BrowserComponent built from a preview key, a group label, a display name and
 * TickIconBoldPreviewColor.color.
 */
package app.designsystem.icon;

public abstract class TickIconBoldPreviewHolder {
    public static final weltatec.browser.BrowserComponent tickIconBoldPreview = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.designsystem.icon_TickIconBoldPreview_null_DefaultGroup_TickIconBoldPreview-Dark_1_null", "Default Group", "TickIconBoldPreview - Dark", TickIconBoldPreviewColor.color);
}
