/*
 * Registers the large Forward10sIconButton preview in the Interactive Icons group, using content
 * from Forward10sIconButtonLargePreviews.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class Forward10sIconButtonLargePreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_Forward10sIconButtonLargePreview_null_InteractiveIcons_Forward10sIconButtonLarge_0_null", "Interactive Icons", "Forward10sIconButton Large", Forward10sIconButtonLargePreviews.content);
}
