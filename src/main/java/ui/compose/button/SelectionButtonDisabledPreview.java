/*
 * Registers a SelectionButton preview in the Buttons group, under its own identifier string, whose
 * body is SelectionButtonDisabledSingletons.content.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class SelectionButtonDisabledPreview {
    public static final BrowserComponent previewInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_SelectionButtonDisabledPreview_null_Buttons_SelectionButton_0_null", "Buttons", "SelectionButton", SelectionButtonDisabledSingletons.content);
}
