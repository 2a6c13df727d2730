package app.ui.downloads;

import weltatec.browser.BrowserComponent;

public abstract class DownloadingIndeterminatePrimaryIconPreviewInfo {
    /**
     * Queued DownloadPrimaryIcon preview entry, drawn by AudioModeButtons.previewContent.
     */
    public static final BrowserComponent preview = new BrowserComponent(
            "com.priraro.liskov.core.ui.compose.icon_DownloadingIndeterminatePrimaryIconPreview_null_Int" +
            "eractiveIcons_DownloadPrimaryIcon(Queued)_0_null", "Interactive Icons",
            "DownloadPrimaryIcon (Queued)", AudioModeButtons.previewContent);
}
