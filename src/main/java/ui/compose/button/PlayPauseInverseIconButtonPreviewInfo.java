/*
 * Holds static preview metadata: an identifier string, the group "Interactive Icons", the display
 * name PlayPauseInverseIconButton and ImageInfo.content as its composable.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class PlayPauseInverseIconButtonPreviewInfo {
    public static final BrowserComponent previewInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_PlayPauseInverseIconButtonPreview_null_InteractiveIcons_PlayPauseInverseIconButton_0_null", "Interactive Icons", "PlayPauseInverseIconButton", ImageInfo.content);
}
