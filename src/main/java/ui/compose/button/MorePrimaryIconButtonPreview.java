/*
 * Registers the MorePrimaryIconButton preview in the Interactive Icons group, using content from
 * MorePrimaryIconButtonPreviews.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class MorePrimaryIconButtonPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_MorePrimaryIconButtonPreview_null_InteractiveIcons_MorePrimaryIconButton_0_null", "Interactive Icons", "MorePrimaryIconButton", MorePrimaryIconButtonPreviews.content);
}
