/*
 * Registers the MorePrimaryIconButton preview in the Interactive Icons group, using content from
 * MorePrimaryIconButtonPreviews.
 */
package ui.compose.button;

import preview.PreviewItem;

public abstract class MorePrimaryIconButtonPreview {
    public static final PreviewItem preview = new PreviewItem("com.priraro.liskov.core.ui.compose.button_MorePrimaryIconButtonPreview_null_InteractiveIcons_MorePrimaryIconButton_0_null", "Interactive Icons", "MorePrimaryIconButton", MorePrimaryIconButtonPreviews.content);
}
