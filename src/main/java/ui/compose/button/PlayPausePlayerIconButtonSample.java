/*
 * Exposes one constant BrowserComponent built from a fixed id, the "Interactive Icons" group, the
 * PlayPausePlayerIconButton label and content read from another class.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class PlayPausePlayerIconButtonSample {
    public static final BrowserComponent sample = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_PlayPausePlayerIconButtonPreview_null_InteractiveIcons_PlayPausePlayerIconButton_0_null", "Interactive Icons", "PlayPausePlayerIconButton", ButtonSize.content);
}
