/*
 * Registers the Backward10sIconButton preview in the Interactive Icons group, using content from
 * Backward10sIconButtonPreviews.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class Backward10sIconButtonPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_Backward10sIconButtonPreview_null_InteractiveIcons_Backward10sIconButton_0_null", "Interactive Icons", "Backward10sIconButton", Backward10sIconButtonPreviews.content);
}
