/*
 * Holds one static BrowserComponent for the SearchIcon preview, listed under "Static Icons" and
 * drawn by SearchIconPreviewContent.lambda.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class SearchIconPreviewEntry {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_SearchIconPreview_null_StaticIcons_SearchIcon_0_null", "Static Icons", "SearchIcon", SearchIconPreviewContent.lambda);
}
