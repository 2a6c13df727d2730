package app.ui.downloads;

import weltatec.browser.BrowserComponent;

public abstract class DownloadingSecondaryIconPreviewInfo {
    /**
     * In-progress DownloadSecondaryIcon preview entry, drawn by CrashSession.previewContent.
     */
    public static final BrowserComponent preview = new BrowserComponent(
            "com.priraro.liskov.core.ui.compose.icon_DownloadingSecondaryIconPreview_null_InteractiveIco" +
            "ns_DownloadSecondaryIcon(downloading)_0_null", "Interactive Icons",
            "DownloadSecondaryIcon (downloading)", CrashSession.previewContent);
}
