/*
 * Registers the PlayPausePrimaryIconButton preview in the Interactive Icons group, using content
 * from PlayPausePrimaryIconButtonPreviews.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class PlayPausePrimaryIconButtonPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_PlayPausePrimaryIconButtonPreview_null_InteractiveIcons_PlayPausePrimaryIconButton_0_null", "Interactive Icons", "PlayPausePrimaryIconButton", PlayPausePrimaryIconButtonPreviews.content);
}
