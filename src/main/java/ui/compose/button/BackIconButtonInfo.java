/*
 * Holds a static BrowserComponent for the BackIconButton preview in the Interactive Icons group, linked
 * to DefaultSearchState.info.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class BackIconButtonInfo {
    public static final BrowserComponent info;
    
    static {
        info = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_BackIconButtonPreview_null_InteractiveIcons_BackIconButton_0_null", "Interactive Icons", "BackIconButton", DefaultSearchState.info);
    }
}
