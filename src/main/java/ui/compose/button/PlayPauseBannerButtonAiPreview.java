/*
 * Registers a preview item for PlayPauseBannerButton in the Buttons group, with
 * DownloadDialogContinuation.content as what it renders.
 */
package ui.compose.button;

import preview.PreviewItem;

public abstract class PlayPauseBannerButtonAiPreview {
    public static final PreviewItem previewInfo = new PreviewItem("com.priraro.liskov.core.ui.compose.button_PlayPauseBannerButtonAiPreview_null_Buttons_PlayPauseBannerButton_0_null", "Buttons", "PlayPauseBannerButton", DownloadDialogContinuation.content);
}
