/*
 * Exposes the HandleIconButton preview entry in the Interactive Icons group, whose content is
 * CacheValueHandle.content.
 */
package ui.compose.button;

import preview.PreviewItem;

public abstract class HandleIconButtonPreview {
    public static final PreviewItem previewInfo = new PreviewItem("com.priraro.liskov.core.ui.compose.button_HandleIconButtonPreview_null_InteractiveIcons_HandleIconButton_0_null", "Interactive Icons", "HandleIconButton", CacheValueHandle.content);
}
