/*
 * Holds a static PreviewItem for the BackIconButton preview in the Interactive Icons group, linked
 * to DefaultSearchState.info.
 */
package ui.compose.button;

import app.preview.PreviewItem;

public abstract class BackIconButtonInfo {
    public static final PreviewItem info;
    
    static {
        info = new PreviewItem("com.priraro.liskov.core.ui.compose.button_BackIconButtonPreview_null_InteractiveIcons_BackIconButton_0_null", "Interactive Icons", "BackIconButton", DefaultSearchState.info);
    }
}
