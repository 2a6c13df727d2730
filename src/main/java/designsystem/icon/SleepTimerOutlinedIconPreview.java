/*
 * Registers the dark sleep-timer outlined icon preview with the preview browser under Default
 * Group, using SleepTimerOutlinedIconPreviews.previewContent as its content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class SleepTimerOutlinedIconPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_SleepTimerOutlinedIconPreview_null_DefaultGroup_SleepTimerOutlinedIconPreview-Dark_1_null", "Default Group", "SleepTimerOutlinedIconPreview - Dark", SleepTimerOutlinedIconPreviews.previewContent);
}
