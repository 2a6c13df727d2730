package designsystem.icon;

public abstract class CalendarMonthRoundedPreviewDark {
    /**
     * The id string repeats the group and display names; keep them matching.
     */
    public static final fy.c_2 preview = new fy.c_2("com.priraro.liskov.core.designsystem.icon_CalendarMonthRoundedIconPreview_null_DefaultGroup_CalendarMonthRoundedIconPreview-Dark_1_null", "Default Group", "CalendarMonthRoundedIconPreview - Dark", ComposableSingletons$CalendarMonthPreviewKt.darkPreview);
}
