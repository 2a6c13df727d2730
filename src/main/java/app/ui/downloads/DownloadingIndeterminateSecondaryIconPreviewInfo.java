package app.ui.downloads;

import weltatec.browser.BrowserComponent;

public abstract class DownloadingIndeterminateSecondaryIconPreviewInfo {
    /**
     * Queued DownloadSecondaryIcon preview entry, drawn by CarouselCollectionItems.previewContent.
     */
    public static final BrowserComponent preview = new BrowserComponent(
            "com.priraro.liskov.core.ui.compose.icon_DownloadingIndeterminateSecondaryIconPreview_null" +
            "_InteractiveIcons_DownloadSecondaryIcon(Queued)_0_null", "Interactive Icons",
            "DownloadSecondaryIcon (Queued)", CarouselCollectionItems.previewContent);
}
