package designsystem.icon;

import weltatec.browser.BrowserComponent;

/**
 * Built once when this class initializes, from PlayerComposableDelegateTwo.content as it stands
 * then.
 */
public abstract class SkipNextIconPreviews {

    // Browser entry for the dark variant of the skip-next icon preview.
    public static final BrowserComponent skipNextIconPreview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_SkipNextIconPreview_null_DefaultGroup_SkipNextIconPreview-Dark_1_null", "Default Group", "SkipNextIconPreview - Dark", PlayerComposableDelegateTwo.content);
}
