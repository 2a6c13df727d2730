/*
 * Defines one static BrowserComponent at class initialization from an identifier string, the group
 * "Interactive Icons", the label "DownloadPrimaryIcon (Complete)" and
 * VolumeControl.previewContent.
 */
package app.ui.downloads;

import weltatec.browser.BrowserComponent;

public abstract class DownloadCompletedPrimaryIconPreviewInfo {
    public static final BrowserComponent preview = new BrowserComponent(
            "com.priraro.liskov.core.ui.compose.icon_DownloadCompletedPrimaryIconPreview_null_Interactiv" +
            "eIcons_DownloadPrimaryIcon(Complete)_0_null", "Interactive Icons",
            "DownloadPrimaryIcon (Complete)", VolumeControl.previewContent);
}
