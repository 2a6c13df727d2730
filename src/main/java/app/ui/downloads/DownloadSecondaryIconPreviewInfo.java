/*
 * Defines one static BrowserComponent at class initialization from an identifier string, the group
 * "Interactive Icons", the label "DownloadSecondaryIcon (default)" and
 * SpeedControl.previewContent.
 */
package app.ui.downloads;

import weltatec.browser.BrowserComponent;

public abstract class DownloadSecondaryIconPreviewInfo {
    public static final BrowserComponent preview = new BrowserComponent(
            "com.priraro.liskov.core.ui.compose.icon_DefaultDownloadSecondaryIconPreview_null_Interactiv" +
            "eIcons_DownloadSecondaryIcon(default)_0_null", "Interactive Icons",
            "DownloadSecondaryIcon (default)", SpeedControl.previewContent);
}
