/*
 * Holds one static preview component made of an id string, the "Default Group" label, a display
 * label and TickIconBoldPreviewComposables.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class TickIconBoldPreviewDark {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_TickIconBoldPreview_null_DefaultGroup_TickIconBoldPreview-Dark_1_null", "Default Group", "TickIconBoldPreview - Dark", TickIconBoldPreviewComposables.content);
}
