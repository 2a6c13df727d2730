/*
 * Exposes a single BrowserComponent shown as "SleepTimerOutlinedIconPreview - Dark" under "Default
 * Group", drawn by SleepTimerOutlinedIconDarkPreviewContent.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class SleepTimerOutlinedIconDarkPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_SleepTimerOutlinedIconPreview_null_DefaultGroup_SleepTimerOutlinedIconPreview-Dark_1_null", "Default Group", "SleepTimerOutlinedIconPreview - Dark", SleepTimerOutlinedIconDarkPreviewContent.content);
}
