/*
 * Registers the Backward10sPlaybackButton preview in the Interactive Icons group, using content
 * from Backward10sPlaybackButtonPreviews.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class Backward10sPlaybackButtonPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_Backward10sPlaybackButtonPreview_null_InteractiveIcons_Backward10sPlaybackButton_0_null", "Interactive Icons", "Backward10sPlaybackButton", Backward10sPlaybackButtonPreviews.content);
}
