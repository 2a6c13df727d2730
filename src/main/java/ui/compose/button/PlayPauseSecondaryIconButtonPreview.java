/*
 * Registers the PlayPauseSecondaryIconButton preview in the Interactive Icons group, using content
 * from PlayPauseSecondaryIconButtonPreviews.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class PlayPauseSecondaryIconButtonPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_PlayPauseSecondaryIconButtonPreview_null_InteractiveIcons_PlayPauseSecondaryIconButton_0_null", "Interactive Icons", "PlayPauseSecondaryIconButton", PlayPauseSecondaryIconButtonPreviews.content);
}
