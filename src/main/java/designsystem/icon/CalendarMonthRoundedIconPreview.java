/*
 * Holds one static preview component built from an id string, the "Static Icons" group, a display
 * label and CalendarMonthRoundedIconPreviewComposables.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class CalendarMonthRoundedIconPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_CalendarMonthRoundedIconPreview_null_StaticIcons_CalendarMonthRoundedIcon_0_null", "Static Icons", "CalendarMonthRoundedIcon", CalendarMonthRoundedIconPreviewComposables.content);
}
