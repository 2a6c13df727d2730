/*
 * Registers one browser preview entry for the stateful DownloadPrimaryIconButton under
 * "Interactive Icons", drawing its content from ArticleDataEvent.previewContent.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class DownloadPrimaryIconButtonPreview {
    public static final BrowserComponent preview = new BrowserComponent(
        "com.priraro.liskov.core.ui.compose.button_DownloadPrimaryIconButtonPreview_null_InteractiveIcons_DownloadPrimaryIconButton(Stateful)_0_null",
        "Interactive Icons",
        "DownloadPrimaryIconButton (Stateful)",
        ArticleDataEvent.previewContent
    );
}
