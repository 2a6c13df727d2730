/*
 * Defines one static BrowserComponent at class initialization from an identifier string, the group
 * "Interactive Icons", the label "DownloadPrimaryIcon (Error)" and ProgressControl.previewContent.
 */
package app.ui.downloads;

import weltatec.browser.BrowserComponent;

public abstract class DownloadErrorPrimaryIconPreviewInfo {
    public static final BrowserComponent preview = new BrowserComponent(
            "com.priraro.liskov.core.ui.compose.icon_DownloadErrorPrimaryIconPreview_null_InteractiveIco" +
            "ns_DownloadPrimaryIcon(Error)_0_null", "Interactive Icons",
            "DownloadPrimaryIcon (Error)", ProgressControl.previewContent);
}
