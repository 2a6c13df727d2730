/*
 * Publishes one static BrowserComponent entry pairing a key string, the "Default Group" label, a
 * dark-variant display name and SearchIconContent.preview as its content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class CaptionRoundedIconPreview {
    public static final BrowserComponent entry = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_CaptionRoundedIconPreview_null_DefaultGroup_CaptionRoundedIconPreview-Dark_1_null", "Default Group", "CaptionRoundedIconPreview - Dark", SearchIconContent.preview);
}
