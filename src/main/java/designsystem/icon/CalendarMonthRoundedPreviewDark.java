/*
 * Registers the dark calendar-month preview as a browser component with an id, the "Default Group"
 * group, a display name and its preview lambda.
 */
package designsystem.icon;

public abstract class CalendarMonthRoundedPreviewDark {
    public static final weltatec.browser.BrowserComponent preview = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.designsystem.icon_CalendarMonthRoundedIconPreview_null_DefaultGroup_CalendarMonthRoundedIconPreview-Dark_1_null", "Default Group", "CalendarMonthRoundedIconPreview - Dark", ComposableSingletons$CalendarMonthPreviewKt.darkPreview);
}
