/*
 * Registers one dark-themed entry under Default Group in the preview browser, whose rendered
 * content comes from FilledIconContentB.previewContent.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class CalendarAddRoundedIconPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_CalendarAddRoundedIconPreview_null_DefaultGroup_CalendarAddRoundedIconPreview-Dark_1_null", "Default Group", "CalendarAddRoundedIconPreview - Dark", FilledIconContentB.previewContent);
}
