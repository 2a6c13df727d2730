package app.designsystem.icon;

import preview.IconPreviewConfig;

/**
 * Registers a dark preview entry in "Default Group" whose content comes from
 * PodcastsUiState.previewContent.
 */
public abstract class CalendarMonthRoundedIconPreviewDark {
    public static final IconPreviewConfig previewInfo = new IconPreviewConfig("com.priraro.liskov.core.designsystem.icon_CalendarMonthRoundedIconPreview_null_DefaultGroup_CalendarMonthRoundedIconPreview-Dark_1_null", "Default Group", "CalendarMonthRoundedIconPreview - Dark", PodcastsUiState.previewContent);
}
