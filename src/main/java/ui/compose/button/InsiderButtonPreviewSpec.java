/*
 * Registers the insider button preview under group Buttons and name InsiderButton, with its
 * content taken from ContinueListeningSection.previewContent.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class InsiderButtonPreviewSpec {
    public static final BrowserComponent previewInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_InsiderButtonPreview_null_Buttons_InsiderButton_0_null", "Buttons", "InsiderButton", ContinueListeningSection.previewContent);
}
