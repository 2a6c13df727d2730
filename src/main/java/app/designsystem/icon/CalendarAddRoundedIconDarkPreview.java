/*
 * Registers a single BrowserComponent, "CalendarAddRoundedIconPreview - Dark" in "Default Group",
 * backed by CalendarAddRoundedIconDarkPreviewContent.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class CalendarAddRoundedIconDarkPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_CalendarAddRoundedIconPreview_null_DefaultGroup_CalendarAddRoundedIconPreview-Dark_1_null", "Default Group", "CalendarAddRoundedIconPreview - Dark", CalendarAddRoundedIconDarkPreviewContent.content);
}
