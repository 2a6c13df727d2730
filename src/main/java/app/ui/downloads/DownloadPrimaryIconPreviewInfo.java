/*
 * Defines one static BrowserComponent at class initialization from an identifier string, the group
 * "Interactive Icons", the label "DownloadPrimaryIcon (default)" and PlaybackBar.previewContent.
 */
package app.ui.downloads;

import weltatec.browser.BrowserComponent;

public abstract class DownloadPrimaryIconPreviewInfo {
    public static final BrowserComponent preview = new BrowserComponent(
            "com.priraro.liskov.core.ui.compose.icon_DefaultDownloadPrimaryIconPreview_null_Interactive" +
            "Icons_DownloadPrimaryIcon(default)_0_null", "Interactive Icons", "DownloadPrimaryIcon (default)",
            PlaybackBar.previewContent);
}
