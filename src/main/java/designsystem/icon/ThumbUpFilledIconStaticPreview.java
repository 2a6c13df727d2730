/*
 * Holds a single BrowserComponent in the "Static Icons" group, titled "ThumbUpFilledIcon", with
 * content from ThumbUpFilledIconStaticPreviewContent.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class ThumbUpFilledIconStaticPreview {
    public static final BrowserComponent descriptor = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_ThumbUpFilledIconPreview_null_StaticIcons_ThumbUpFilledIcon_0_null", "Static Icons", "ThumbUpFilledIcon", ThumbUpFilledIconStaticPreviewContent.content);
}
