/*
 * Registers the SkipPreviousIconButton preview in the Interactive Icons group, using content from
 * SkipPreviousIconButtonPreviews.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class SkipPreviousIconButtonPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_SkipPreviousIconButtonPreview_null_InteractiveIcons_SkipPreviousIconButton_0_null", "Interactive Icons", "SkipPreviousIconButton", SkipPreviousIconButtonPreviews.content);
}
