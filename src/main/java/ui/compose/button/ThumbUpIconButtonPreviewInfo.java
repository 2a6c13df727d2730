/*
 * Describes the ThumbUpIconButton preview for BrowserComponent under the "Interactive Icons"
 * group, rendering CardDefaults.content.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class ThumbUpIconButtonPreviewInfo {
    public static final BrowserComponent ThumbUpIconButtonPreview = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_ThumbUpIconButtonPreview_null_InteractiveIcons_ThumbUpIconButton_0_null", "Interactive Icons", "ThumbUpIconButton", CardDefaults.content);
}
