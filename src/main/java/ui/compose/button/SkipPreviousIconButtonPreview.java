/*
 * Registers the SkipPreviousIconButton preview in the Interactive Icons group, using content from
 * SkipPreviousIconButtonPreviews.
 */
package ui.compose.button;

import preview.PreviewItem;

public abstract class SkipPreviousIconButtonPreview {
    public static final PreviewItem preview = new PreviewItem("com.priraro.liskov.core.ui.compose.button_SkipPreviousIconButtonPreview_null_InteractiveIcons_SkipPreviousIconButton_0_null", "Interactive Icons", "SkipPreviousIconButton", SkipPreviousIconButtonPreviews.content);
}
