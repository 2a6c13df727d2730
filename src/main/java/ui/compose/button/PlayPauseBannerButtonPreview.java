/*
 * Registers a second PlayPauseBannerButton preview in the Buttons group, this one rendered by
 * PlayPauseBannerButtonSingletons.content.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class PlayPauseBannerButtonPreview {
    public static final BrowserComponent previewInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_PlayPauseBannerButtonPreview_null_Buttons_PlayPauseBannerButton_0_null", "Buttons", "PlayPauseBannerButton", PlayPauseBannerButtonSingletons.content);
}
