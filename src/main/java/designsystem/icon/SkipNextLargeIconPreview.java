/*
 * Holds one static BrowserComponent titled "SkipNextLargeIcon" under "Static Icons", drawing its
 * content from SkipNextLargeIconContent.lambda, created once at class load.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class SkipNextLargeIconPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_SkipNextLargeIconPreview_null_StaticIcons_SkipNextLargeIcon_0_null", "Static Icons", "SkipNextLargeIcon", SkipNextLargeIconContent.lambda);
}
