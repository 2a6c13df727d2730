/*
 * Registers a preview item for PlayPauseBannerButton in the Buttons group, with
 * DownloadDialogContinuation.content as what it renders.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class PlayPauseBannerButtonAiPreview {
    public static final BrowserComponent previewInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_PlayPauseBannerButtonAiPreview_null_Buttons_PlayPauseBannerButton_0_null", "Buttons", "PlayPauseBannerButton", DownloadDialogContinuation.content);
}
