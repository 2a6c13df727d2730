/*
 * Publishes one static BrowserComponent entry under "Default Group" with a dark-variant display
 * name, backed by ShareFilledIconPreviewContent.preview as its content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class ShareFilledIconPreview {
    public static final BrowserComponent entry = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_ShareFilledIconPreview_null_DefaultGroup_ShareFilledIconPreview-Dark_1_null", "Default Group", "ShareFilledIconPreview - Dark", ShareFilledIconPreviewContent.preview);
}
