/*
 * Registers the large Backward10sIconButton preview in the Interactive Icons group, using content
 * from Backward10sIconButtonLargePreviews.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class Backward10sIconButtonLargePreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_Backward10sIconButtonLargePreview_null_InteractiveIcons_Backward10sIconButtonLarge_0_null", "Interactive Icons", "Backward10sIconButton Large", Backward10sIconButtonLargePreviews.content);
}
