/*
 * Exposes one constant BrowserComponent built from a fixed id, the "Interactive Icons" group, the
 * CloseIconButtonCircle label and content read from another class.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class CloseIconButtonCircleSample {
    public static final BrowserComponent sample = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_CloseIconButtonCirclePreview_null_InteractiveIcons_CloseIconButtonCircle_0_null", "Interactive Icons", "CloseIconButtonCircle", ChevronDownIconPrimaryContent.content);
}
