package app.ui.downloads;

import weltatec.browser.BrowserComponent;

public abstract class DownloadingPrimaryIconPreviewInfo {
    /**
     * In-progress DownloadPrimaryIcon preview entry, drawn by ArticleCardTitles.previewContent.
     */
    public static final BrowserComponent preview = new BrowserComponent(
            "com.priraro.liskov.core.ui.compose.icon_DownloadingPrimaryIconPreview_null_InteractiveIcons" +
            "_DownloadPrimaryIcon(downloading)_0_null", "Interactive Icons", "DownloadPrimaryIcon (downloading)",
            ArticleCardTitles.previewContent);
}
