/*
 * Holds a static BrowserComponent for the large SkipPreviousIconButton preview in the Interactive Icons
 * group, linked to CollectionArticleAdapter.info.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class SkipPreviousIconButtonLargeInfo {
    public static final BrowserComponent info;
    
    static {
        info = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_SkipPreviousIconButtonLargePreview_null_InteractiveIcons_SkipPreviousIconButtonLarge_0_null", "Interactive Icons", "SkipPreviousIconButton Large", CollectionArticleAdapter.info);
    }
}
