/*
 * Holds a static PreviewItem for the PlayPausePlayerIconButton preview in the Interactive Icons
 * group, linked to ArticleItemAdapter.info.
 */
package ui.compose.button;

import app.preview.PreviewItem;

public abstract class PlayPausePlayerIconButtonInfo {
    public static final PreviewItem info;
    
    static {
        info = new PreviewItem("com.priraro.liskov.core.ui.compose.button_PlayPausePlayerIconButtonPreview_null_InteractiveIcons_PlayPausePlayerIconButton_0_null", "Interactive Icons", "PlayPausePlayerIconButton", ArticleItemAdapter.info);
    }
}
