/*
 * Holds one static BrowserComponent that lists MenuShimmerPreview under "Default Group", with its icon.
 */
package menu;

import weltatec.browser.BrowserComponent;

public abstract class MenuShimmerPreviewInfo {
    public static final BrowserComponent menuShimmerPreview = new BrowserComponent("com.priraro.liskov.feature.explore.compose.menu_MenuShimmerPreview_null_DefaultGroup_MenuShimmerPreview_0_null", "Default Group", "MenuShimmerPreview", MenuShimmerIcons.icon);
}
