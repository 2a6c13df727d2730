/*
 * Defines one static BrowserComponent, built at class initialization, from an identifier string,
 * the group "Interactive Icons", the label "DownloadSecondaryIcon (Complete)" and
 * SkipControl.previewContent.
 */
package app.ui.downloads;

import weltatec.browser.BrowserComponent;

public abstract class DownloadCompletedSecondaryIconPreviewInfo {
    public static final BrowserComponent preview = new BrowserComponent(
            "com.priraro.liskov.core.ui.compose.icon_DownloadCompletedSecondaryIconPreview_null_Interact" +
            "iveIcons_DownloadSecondaryIcon(Complete)_0_null", "Interactive Icons",
            "DownloadSecondaryIcon (Complete)", SkipControl.previewContent);
}
