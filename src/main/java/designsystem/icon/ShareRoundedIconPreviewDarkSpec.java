/*
 * Registers the dark ShareRoundedIcon preview as a static BrowserComponent in Default Group, with
 * CtaTypedFragment.previewContent as its content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class ShareRoundedIconPreviewDarkSpec {
    public static final BrowserComponent shareRoundedIconPreviewDark = new BrowserComponent(
            "com.priraro.liskov.core.designsystem.icon_ShareRoundedIconPreview_null_DefaultGroup_ShareRoundedIconPreview-Dark_1_null",
            "Default Group",
            "ShareRoundedIconPreview - Dark",
            CtaTypedFragment.previewContent);
}
