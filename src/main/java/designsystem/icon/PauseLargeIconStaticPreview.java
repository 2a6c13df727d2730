/*
 * Holds one BrowserComponent in the "Static Icons" group, titled "PauseLargeIcon", whose content
 * is PauseLargeIconStaticPreviewContent.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class PauseLargeIconStaticPreview {
    public static final BrowserComponent descriptor = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_PauseLargeIconPreview_null_StaticIcons_PauseLargeIcon_0_null", "Static Icons", "PauseLargeIcon", PauseLargeIconStaticPreviewContent.content);
}
