/*
 * Exposes a single PreviewItem shown as "SleepTimerOutlinedIconPreview - Dark" under "Default
 * Group", drawn by SleepTimerOutlinedIconDarkPreviewContent.
 */
package app.designsystem.icon;

import app.explore.PreviewItem;

public abstract class SleepTimerOutlinedIconDarkPreview {
    public static final PreviewItem preview = new PreviewItem("com.priraro.liskov.core.designsystem.icon_SleepTimerOutlinedIconPreview_null_DefaultGroup_SleepTimerOutlinedIconPreview-Dark_1_null", "Default Group", "SleepTimerOutlinedIconPreview - Dark", SleepTimerOutlinedIconDarkPreviewContent.content);
}
