/*
 * Registers a single PreviewItem, "CalendarAddRoundedIconPreview - Dark" in "Default Group",
 * backed by CalendarAddRoundedIconDarkPreviewContent.
 */
package app.designsystem.icon;

import app.explore.PreviewItem;

public abstract class CalendarAddRoundedIconDarkPreview {
    public static final PreviewItem preview = new PreviewItem("com.priraro.liskov.core.designsystem.icon_CalendarAddRoundedIconPreview_null_DefaultGroup_CalendarAddRoundedIconPreview-Dark_1_null", "Default Group", "CalendarAddRoundedIconPreview - Dark", CalendarAddRoundedIconDarkPreviewContent.content);
}
