/*
 * Exposes one constant BrowserComponent built from a fixed id, the "Interactive Icons" group, the
 * MenuIconButton label and another class's content.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class MenuIconButtonSample {
    public static final BrowserComponent sample = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_MenuIconButtonPreview_null_InteractiveIcons_MenuIconButton_0_null", "Interactive Icons", "MenuIconButton", TextFieldSelectionHandles.content);
}
