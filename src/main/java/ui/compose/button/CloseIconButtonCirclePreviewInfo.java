/*
 * Registers the CloseIconButtonCircle preview under "Interactive Icons", with PlayAction.content
 * as what it renders.
 */
package ui.compose.button;

import preview.PreviewItem;

public abstract class CloseIconButtonCirclePreviewInfo {
    public static final PreviewItem previewInfo = new PreviewItem(
            "com.priraro.liskov.core.ui.compose.button_CloseIconButtonCirclePreview_null_InteractiveIcons_CloseIconButtonCircle_0_null",
            "Interactive Icons", "CloseIconButtonCircle", PlayAction.content);
}
