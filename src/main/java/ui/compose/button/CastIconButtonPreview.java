/*
 * Registers one preview entry for CastIconButton, labelled "Interactive Icons", with
 * EpisodeTeaserRubricData.sample as its referenced content.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

/**
 * Preview data object for CastIconButton.
 */
public abstract class CastIconButtonPreview {

    public static final BrowserComponent castIconButtonPreviewInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_CastIconButtonPreview_null_InteractiveIcons_CastIconButton_0_null", "Interactive Icons", "CastIconButton", EpisodeTeaserRubricData.sample);
}
