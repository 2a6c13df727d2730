/*
 * Registers the MoreSecondaryIconButton preview in the Interactive Icons group, using content from
 * MoreSecondaryIconButtonPreviews.
 */
package ui.compose.button;

import preview.PreviewItem;

public abstract class MoreSecondaryIconButtonPreview {
    public static final PreviewItem preview = new PreviewItem("com.priraro.liskov.core.ui.compose.button_MoreSecondaryIconButtonPreview_null_InteractiveIcons_MoreSecondaryIconButton_0_null", "Interactive Icons", "MoreSecondaryIconButton", MoreSecondaryIconButtonPreviews.content);
}
