/*
 * Static BrowserComponent descriptor in the "Static Icons" group, titled "InfoFilledIcon", using
 * InfoFilledIconStaticPreviewContent.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class InfoFilledIconStaticPreview {
    public static final BrowserComponent descriptor = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_InfoFilledIconPreview_null_StaticIcons_InfoFilledIcon_0_null", "Static Icons", "InfoFilledIcon", InfoFilledIconStaticPreviewContent.content);
}
