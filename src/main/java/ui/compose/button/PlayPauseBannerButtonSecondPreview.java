/*
 * Exposes one static BrowserComponent built from an identifier string, the labels Buttons and
 * PlayPauseBannerButton, and ArticleComposables.composableLambda.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class PlayPauseBannerButtonSecondPreview {
    public static final BrowserComponent previewData = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_PlayPauseBannerButtonPreview_null_Buttons_PlayPauseBannerButton_0_null", "Buttons", "PlayPauseBannerButton", ArticleComposables.composableLambda);
}
