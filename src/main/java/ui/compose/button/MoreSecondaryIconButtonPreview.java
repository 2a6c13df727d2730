/*
 * Registers the MoreSecondaryIconButton preview in the Interactive Icons group, using content from
 * MoreSecondaryIconButtonPreviews.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class MoreSecondaryIconButtonPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_MoreSecondaryIconButtonPreview_null_InteractiveIcons_MoreSecondaryIconButton_0_null", "Interactive Icons", "MoreSecondaryIconButton", MoreSecondaryIconButtonPreviews.content);
}
