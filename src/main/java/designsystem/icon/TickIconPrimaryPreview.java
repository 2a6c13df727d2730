/*
 * Publishes one static BrowserComponent entry under "Default Group" with a dark-variant display
 * name, backed by TickIconPrimaryPreviewContent.preview as its content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class TickIconPrimaryPreview {
    public static final BrowserComponent entry = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_TickIconPrimaryPreview_null_DefaultGroup_TickIconPrimaryPreview-Dark_1_null", "Default Group", "TickIconPrimaryPreview - Dark", TickIconPrimaryPreviewContent.preview);
}
