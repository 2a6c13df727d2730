/*
 * Registers the CloseIconButton preview in the Interactive Icons group, using content from
 * CloseIconButtonPreviews.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class CloseIconButtonPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_CloseIconButtonPreview_null_InteractiveIcons_CloseIconButton_0_null", "Interactive Icons", "CloseIconButton", CloseIconButtonPreviews.content);
}
