/*
 * Registers a second PlayPauseBannerButton preview in the Buttons group, this one rendered by
 * PlayPauseBannerButtonSingletons.content.
 */
package ui.compose.button;

import preview.PreviewItem;

public abstract class PlayPauseBannerButtonPreview {
    public static final PreviewItem previewInfo = new PreviewItem("com.priraro.liskov.core.ui.compose.button_PlayPauseBannerButtonPreview_null_Buttons_PlayPauseBannerButton_0_null", "Buttons", "PlayPauseBannerButton", PlayPauseBannerButtonSingletons.content);
}
