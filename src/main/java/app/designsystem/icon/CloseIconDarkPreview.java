/*
 * Holds one BrowserComponent, "CloseIconPreview - Dark" under "Default Group", whose content comes from
 * CloseIconDarkPreviewContent.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class CloseIconDarkPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_CloseIconPreview_null_DefaultGroup_CloseIconPreview-Dark_1_null", "Default Group", "CloseIconPreview - Dark", CloseIconDarkPreviewContent.content);
}
