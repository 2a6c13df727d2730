/*
 * Exposes one BrowserComponent so the preview browser can list the dark close-icon preview, drawn
 * by DownloadManager2.previewContent.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class CloseIconPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_CloseIconPreview_null_DefaultGroup_CloseIconPreview-Dark_1_null", "Default Group", "CloseIconPreview - Dark", DownloadManager2.previewContent);
}
