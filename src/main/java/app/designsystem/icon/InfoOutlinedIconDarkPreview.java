/*
 * Provides one BrowserComponent shown as "InfoOutlinedIconPreview - Dark" under "Default Group",
 * rendered by InfoOutlinedIconDarkPreviewContent's content.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class InfoOutlinedIconDarkPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_InfoOutlinedIconPreview_null_DefaultGroup_InfoOutlinedIconPreview-Dark_1_null", "Default Group", "InfoOutlinedIconPreview - Dark", InfoOutlinedIconDarkPreviewContent.content);
}
