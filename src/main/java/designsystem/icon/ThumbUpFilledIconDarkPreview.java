/*
 * Defines one static BrowserComponent under "Default Group", labelled "ThumbUpFilledIconPreview -
 * Dark", backed by ThumbUpFilledIconDarkPreviewContent.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class ThumbUpFilledIconDarkPreview {
    public static final BrowserComponent descriptor = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_ThumbUpFilledIconPreview_null_DefaultGroup_ThumbUpFilledIconPreview-Dark_1_null", "Default Group", "ThumbUpFilledIconPreview - Dark", ThumbUpFilledIconDarkPreviewContent.content);
}
