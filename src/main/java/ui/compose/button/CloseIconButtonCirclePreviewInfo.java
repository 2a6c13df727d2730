/*
 * Registers the CloseIconButtonCircle preview under "Interactive Icons", with PlayAction.content
 * as what it renders.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class CloseIconButtonCirclePreviewInfo {
    public static final BrowserComponent previewInfo = new BrowserComponent(
            "com.priraro.liskov.core.ui.compose.button_CloseIconButtonCirclePreview_null_InteractiveIcons_CloseIconButtonCircle_0_null",
            "Interactive Icons", "CloseIconButtonCircle", PlayAction.content);
}
