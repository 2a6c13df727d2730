/*
 * Declares a ThumbDownIconButton preview in the Interactive Icons group, with its composable
 * content taken from InfoContentLambda.content.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class ThumbDownIconButtonPreview {
    public static final BrowserComponent previewInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_ThumbDownIconButtonPreview_null_InteractiveIcons_ThumbDownIconButton_0_null", "Interactive Icons", "ThumbDownIconButton", InfoContentLambda.content);
}
