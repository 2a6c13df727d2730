/*
 * Registers a SelectionButton preview under Buttons, with its content taken from
 * PlayerViewModel.content.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class SelectionButtonPreview {
    public static final BrowserComponent previewInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_SelectionButtonPreview_null_Buttons_SelectionButton_0_null", "Buttons", "SelectionButton", PlayerViewModel.content);
}
