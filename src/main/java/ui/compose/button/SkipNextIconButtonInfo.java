/*
 * Holds a static PreviewItem for the SkipNextIconButton preview in the Interactive Icons group,
 * linked to SkipNextIconButtonPreviewData.info.
 */
package ui.compose.button;

import app.preview.PreviewItem;

public abstract class SkipNextIconButtonInfo {
    public static final PreviewItem info;
    
    static {
        info = new PreviewItem("com.priraro.liskov.core.ui.compose.button_SkipNextIconButtonPreview_null_InteractiveIcons_SkipNextIconButton_0_null", "Interactive Icons", "SkipNextIconButton", SkipNextIconButtonPreviewData.info);
    }
}
