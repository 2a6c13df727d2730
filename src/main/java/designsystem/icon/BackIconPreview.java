/*
 * Holds one static BrowserComponent for the BackIcon entry in the "Static Icons" group, built with
 * ArticleLoader.instance.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class BackIconPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_BackIconPreview_null_StaticIcons_BackIcon_0_null", "Static Icons", "BackIcon", ArticleLoader.instance);
}
