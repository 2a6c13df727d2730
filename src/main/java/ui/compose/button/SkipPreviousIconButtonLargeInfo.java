/*
 * Holds a static PreviewItem for the large SkipPreviousIconButton preview in the Interactive Icons
 * group, linked to CollectionArticleAdapter.info.
 */
package ui.compose.button;

import app.preview.PreviewItem;

public abstract class SkipPreviousIconButtonLargeInfo {
    public static final PreviewItem info;
    
    static {
        info = new PreviewItem("com.priraro.liskov.core.ui.compose.button_SkipPreviousIconButtonLargePreview_null_InteractiveIcons_SkipPreviousIconButtonLarge_0_null", "Interactive Icons", "SkipPreviousIconButton Large", CollectionArticleAdapter.info);
    }
}
