/*
 * Declares one static BrowserComponent titled "PauseCircleIconPreview - Dark" in "Default Group",
 * whose content lambda is InsiderButtons.lambda, fixed at class load.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class PauseCircleIconPreviewDark {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_PauseCircleIconPreview_null_DefaultGroup_PauseCircleIconPreview-Dark_1_null", "Default Group", "PauseCircleIconPreview - Dark", InsiderButtons.lambda);
}
