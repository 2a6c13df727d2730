/*
 * Holds one static BrowserComponent for the dark CaptionFilledIconPreview, listed under "Default
 * Group" and drawn by CaptionFilledIconPreviewDarkContent.lambda.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class CaptionFilledIconPreviewDarkEntry {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_CaptionFilledIconPreview_null_DefaultGroup_CaptionFilledIconPreview-Dark_1_null", "Default Group", "CaptionFilledIconPreview - Dark", CaptionFilledIconPreviewDarkContent.lambda);
}
