/*
 * Registers one browser preview entry labelled PlayPausePlayerStandaloneStaticIconButton under
 * "Interactive Icons", whose content is PlayerState.previewContent.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class PlayPausePlayerStandaloneIconButtonPreview {
    public static final BrowserComponent preview = new BrowserComponent(
        "com.priraro.liskov.core.ui.compose.button_PlayPausePlayerStandaloneStaticIconPrimaryButtonPreview_null_InteractiveIcons_PlayPausePlayerStandaloneStaticIconButton_0_null",
        "Interactive Icons",
        "PlayPausePlayerStandaloneStaticIconButton",
        PlayerState.previewContent
    );
}
