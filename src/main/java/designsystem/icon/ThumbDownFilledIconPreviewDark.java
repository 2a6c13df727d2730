/*
 * Declares one static BrowserComponent titled "ThumbDownFilledIconPreview - Dark" in "Default
 * Group", whose content lambda is IconPreviewN.lambda, fixed at class load.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class ThumbDownFilledIconPreviewDark {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_ThumbDownFilledIconPreview_null_DefaultGroup_ThumbDownFilledIconPreview-Dark_1_null", "Default Group", "ThumbDownFilledIconPreview - Dark", IconPreviewN.lambda);
}
