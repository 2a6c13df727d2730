/*
 * Holds static preview metadata that pairs the circle share icon's identifier, group and display
 * name with ActionBarState.content as its composable.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class ShareIconButtonPreviewInfo {
    public static final BrowserComponent previewInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_ShareIconButtonCirclePreview_null_InteractiveIcons_ShareIconButtonCircle_0_null", "Interactive Icons", "ShareIconButtonCircle", ActionBarState.content);
}
