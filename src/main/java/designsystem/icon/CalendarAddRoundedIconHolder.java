/*
 * Exposes one shared BrowserComponent that pairs an id, the "Static Icons" group and a display
 * name with the add-rounded preview from CalendarIconPreviews.
 */
package designsystem.icon;

public abstract class CalendarAddRoundedIconHolder {
    public static final weltatec.browser.BrowserComponent calendarAddRoundedIcon = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.designsystem.icon_CalendarAddRoundedIconPreview_null_StaticIcons_CalendarAddRoundedIcon_0_null",
            "Static Icons", "CalendarAddRoundedIcon", CalendarIconPreviews.addRoundedPreview);
}
