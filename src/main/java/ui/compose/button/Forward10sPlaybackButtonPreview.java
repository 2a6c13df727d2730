/*
 * Registers the Forward10sPlaybackButton preview in the Interactive Icons group, using content
 * from Forward10sPlaybackButtonPreviews.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class Forward10sPlaybackButtonPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_Forward10sPlaybackButtonPreview_null_InteractiveIcons_Forward10sPlaybackButton_0_null", "Interactive Icons", "Forward10sPlaybackButton", Forward10sPlaybackButtonPreviews.content);
}
