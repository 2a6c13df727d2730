/*
 * Declares the ThumbUpIconButton preview entry for the Interactive Icons group, rendered by
 * ThumbUpIconButtonSingletons.content.
 */
package ui.compose.button;

import preview.PreviewItem;

public abstract class ThumbUpIconButtonPreview {
    public static final PreviewItem previewInfo = new PreviewItem("com.priraro.liskov.core.ui.compose.button_ThumbUpIconButtonPreview_null_InteractiveIcons_ThumbUpIconButton_0_null", "Interactive Icons", "ThumbUpIconButton", ThumbUpIconButtonSingletons.content);
}
