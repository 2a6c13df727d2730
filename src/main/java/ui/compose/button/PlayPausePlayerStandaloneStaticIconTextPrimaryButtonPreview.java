/*
 * Registers the PlayPausePlayerStandaloneStaticIconTextPrimaryButton preview in the Interactive
 * Icons group, pairing its identifier and display name with the content from the matching Previews
 * class.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class PlayPausePlayerStandaloneStaticIconTextPrimaryButtonPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_PlayPausePlayerStandaloneStaticIconTextPrimaryButtonPreview_null_InteractiveIcons_PlayPausePlayerStandaloneStaticIconTextPrimaryButton_0_null", "Interactive Icons", "PlayPausePlayerStandaloneStaticIconTextPrimaryButton", PlayPausePlayerStandaloneStaticIconTextPrimaryButtonPreviews.content);
}
