/*
 * Registers one BrowserComponent with a fixed identifier, the group "Interactive Icons", the title
 * "CaptionIconButton" and BookmarkLambda.previewContent.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class CaptionIconButtonPreviewProvider {
    public static final BrowserComponent previewParams = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_CaptionIconButtonPreview_null_InteractiveIcons_CaptionIconButton_0_null", "Interactive Icons", "CaptionIconButton", BookmarkLambda.previewContent);
}
