/*
 * Exposes one constant BrowserComponent built from a fixed id, the "Interactive Icons" group, the
 * CloseIconButtonInverse label and content read from another class.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class CloseIconButtonInverseSample {
    public static final BrowserComponent sample = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_CloseIconButtonInversePreview_null_InteractiveIcons_CloseIconButtonInverse_0_null", "Interactive Icons", "CloseIconButtonInverse", CloseMenuEvent.content);
}
