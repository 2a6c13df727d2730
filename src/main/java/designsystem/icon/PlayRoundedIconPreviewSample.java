/*
 * Declares one static BrowserComponent for "PlayRoundedIconPreview - Dark" in "Default Group",
 * built from an id string and PlayRoundedIconPreviewTags.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class PlayRoundedIconPreviewSample {
    public static final BrowserComponent playRoundedIconPreview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_PlayRoundedIconPreview_null_DefaultGroup_PlayRoundedIconPreview-Dark_1_null",
            "Default Group", "PlayRoundedIconPreview - Dark", PlayRoundedIconPreviewTags.INSTANCE);
}
