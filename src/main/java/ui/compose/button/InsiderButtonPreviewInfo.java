/*
 * Describes the InsiderButton preview for BrowserComponent under the "Buttons" group, rendering
 * EditIconContent.content.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class InsiderButtonPreviewInfo {
    public static final BrowserComponent InsiderButtonPreview = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_InsiderButtonPreview_null_Buttons_InsiderButton_0_null", "Buttons", "InsiderButton", EditIconContent.content);
}
