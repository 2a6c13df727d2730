/*
 * Registers one BrowserComponent with a fixed identifier, the group "Interactive Icons", the title
 * "PlayPauseInverseIconButton" and PlayPauseInverseIconButtonSingletons.previewContent.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class PlayPauseInverseIconButtonPreviewProvider {
    public static final BrowserComponent previewParams = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_PlayPauseInverseIconButtonPreview_null_InteractiveIcons_PlayPauseInverseIconButton_0_null", "Interactive Icons", "PlayPauseInverseIconButton", PlayPauseInverseIconButtonSingletons.previewContent);
}
