/*
 * Registers the Forward10sIconButton preview in the Interactive Icons group, using content from
 * Forward10sIconButtonPreviews.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class Forward10sIconButtonPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_Forward10sIconButtonPreview_null_InteractiveIcons_Forward10sIconButton_0_null", "Interactive Icons", "Forward10sIconButton", Forward10sIconButtonPreviews.content);
}
