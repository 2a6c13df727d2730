/*
 * Holds one static BrowserComponent for the CaptionFilledIcon preview, listed under "Static Icons"
 * and drawn by CaptionFilledIconPreviewContent.lambda.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class CaptionFilledIconEntry {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_CaptionFilledIconPreview_null_StaticIcons_CaptionFilledIcon_0_null", "Static Icons", "CaptionFilledIcon", CaptionFilledIconPreviewContent.lambda);
}
