/*
 * Declares the ThumbUpIconButton preview entry for the Interactive Icons group, rendered by
 * ThumbUpIconButtonSingletons.content.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class ThumbUpIconButtonPreview {
    public static final BrowserComponent previewInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_ThumbUpIconButtonPreview_null_InteractiveIcons_ThumbUpIconButton_0_null", "Interactive Icons", "ThumbUpIconButton", ThumbUpIconButtonSingletons.content);
}
