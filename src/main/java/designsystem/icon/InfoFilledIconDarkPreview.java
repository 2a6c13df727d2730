/*
 * A single BrowserComponent in "Default Group", titled "InfoFilledIconPreview - Dark", with
 * content from InfoFilledIconDarkPreviewContent.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class InfoFilledIconDarkPreview {
    public static final BrowserComponent descriptor = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_InfoFilledIconPreview_null_DefaultGroup_InfoFilledIconPreview-Dark_1_null", "Default Group", "InfoFilledIconPreview - Dark", InfoFilledIconDarkPreviewContent.content);
}
