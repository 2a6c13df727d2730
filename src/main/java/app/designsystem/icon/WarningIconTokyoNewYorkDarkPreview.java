/*
 * Provides a single BrowserComponent titled "WarningIconTokyoNewYorkPreview - Dark" in "Default Group",
 * rendered by WarningIconTokyoNewYorkDarkPreviewContent's content.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class WarningIconTokyoNewYorkDarkPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_WarningIconTokyoNewYorkPreview_null_DefaultGroup_WarningIconTokyoNewYorkPreview-Dark_1_null", "Default Group", "WarningIconTokyoNewYorkPreview - Dark", WarningIconTokyoNewYorkDarkPreviewContent.content);
}
