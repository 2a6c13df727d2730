/*
 * Defines one static BrowserComponent at class initialization from an identifier string, the group
 * "Interactive Icons", the label "DownloadSecondaryIcon (Error)" and
 * ChapterControl.previewContent.
 */
package app.ui.downloads;

import weltatec.browser.BrowserComponent;

public abstract class DownloadErrorSecondaryIconPreviewInfo {
    public static final BrowserComponent preview = new BrowserComponent(
            "com.priraro.liskov.core.ui.compose.icon_DownloadErrorSecondaryIconPreview_null_InteractiveI" +
            "cons_DownloadSecondaryIcon(Error)_0_null", "Interactive Icons",
            "DownloadSecondaryIcon (Error)", ChapterControl.previewContent);
}
