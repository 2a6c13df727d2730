/*
 * Exposes one constant BrowserComponent built from a fixed id, the "Interactive Icons" group, the
 * MoreBaseIconButton label and content read from another class.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class MoreBaseIconButtonSample {
    public static final BrowserComponent sample = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_MoreBaseIconButtonPreview_null_InteractiveIcons_MoreBaseIconButton_0_null", "Interactive Icons", "MoreBaseIconButton", PlayerScreenComposables.content);
}
