/*
 * Holds one static BrowserComponent built from an id string, the labels "Default Group" and
 * "ThumbDownIconPreview - Dark", and ThumbDownIconDarkPreview.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class ThumbDownIconPreviewDarkInfo {
    public static final BrowserComponent info = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_ThumbDownIconPreview_null_DefaultGroup_ThumbDownIconPreview-Dark_1_null", "Default Group", "ThumbDownIconPreview - Dark", ThumbDownIconDarkPreview.content);
}
