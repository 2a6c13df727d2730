/*
 * Registers one preview entry for MenuButtonCompact, labelled "Buttons", with
 * EpisodeTeaserFlyTitleComposables.preview as its referenced content.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

/**
 * Preview data object
 */
public abstract class MenuButtonCompactPreview {

    public static final BrowserComponent menuButtonCompactPreviewInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_MenuButtonCompactPreview_null_Buttons_MenuButtonCompact_0_null", "Buttons", "MenuButtonCompact", EpisodeTeaserFlyTitleComposables.preview);
}
