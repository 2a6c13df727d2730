/*
 * Registers one BrowserComponent, "TickIconBasePreview - Dark" in "Default Group", backed by
 * TickIconBaseDarkPreviewContent's content lambda.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class TickIconBaseDarkPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_TickIconBasePreview_null_DefaultGroup_TickIconBasePreview-Dark_1_null", "Default Group", "TickIconBasePreview - Dark", TickIconBaseDarkPreviewContent.content);
}
