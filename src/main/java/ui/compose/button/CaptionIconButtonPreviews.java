/*
 * Registers the CaptionIconButton preview from ApiSession as a BrowserComponent under the
 * "Interactive Icons" group, keyed by its id string.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class CaptionIconButtonPreviews {
    public static final BrowserComponent captionIconButtonInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_CaptionIconButtonPreview_null_InteractiveIcons_CaptionIconButton_0_null", "Interactive Icons", "CaptionIconButton", ApiSession.captionIconButtonPreview);
}
