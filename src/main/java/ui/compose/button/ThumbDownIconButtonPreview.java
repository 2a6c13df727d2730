/*
 * Declares a ThumbDownIconButton preview in the Interactive Icons group, with its composable
 * content taken from InfoContentLambda.content.
 */
package ui.compose.button;

import preview.PreviewItem;

public abstract class ThumbDownIconButtonPreview {
    public static final PreviewItem previewInfo = new PreviewItem("com.priraro.liskov.core.ui.compose.button_ThumbDownIconButtonPreview_null_InteractiveIcons_ThumbDownIconButton_0_null", "Interactive Icons", "ThumbDownIconButton", InfoContentLambda.content);
}
