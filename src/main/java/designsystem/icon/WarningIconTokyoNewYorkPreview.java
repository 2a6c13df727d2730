/*
 * Registers the dark warning icon preview with the preview browser in Default Group, taking its
 * rendered content from IconPreviewAu.previewContent.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class WarningIconTokyoNewYorkPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_WarningIconTokyoNewYorkPreview_null_DefaultGroup_WarningIconTokyoNewYorkPreview-Dark_1_null", "Default Group", "WarningIconTokyoNewYorkPreview - Dark", IconPreviewAu.previewContent);
}
