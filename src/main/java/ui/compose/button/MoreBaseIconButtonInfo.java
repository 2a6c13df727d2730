/*
 * Holds a static PreviewItem for the MoreBaseIconButton preview in the Interactive Icons group,
 * linked to EpisodeTeaserImageComposables.info.
 */
package ui.compose.button;

import app.preview.PreviewItem;

public abstract class MoreBaseIconButtonInfo {
    public static final PreviewItem info;
    
    static {
        info = new PreviewItem("com.priraro.liskov.core.ui.compose.button_MoreBaseIconButtonPreview_null_InteractiveIcons_MoreBaseIconButton_0_null", "Interactive Icons", "MoreBaseIconButton", EpisodeTeaserImageComposables.info);
    }
}
