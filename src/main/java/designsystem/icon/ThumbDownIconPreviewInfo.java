/*
 * Holds one static BrowserComponent built from an id string, the labels "Static Icons" and
 * "ThumbDownIcon", and ThumbDownIconStaticPreview.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class ThumbDownIconPreviewInfo {
    public static final BrowserComponent info = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_ThumbDownIconPreview_null_StaticIcons_ThumbDownIcon_0_null", "Static Icons", "ThumbDownIcon", ThumbDownIconStaticPreview.content);
}
