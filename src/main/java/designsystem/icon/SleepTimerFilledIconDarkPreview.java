/*
 * Builds one static BrowserComponent descriptor in "Default Group", titled
 * "SleepTimerFilledIconPreview - Dark", with content from
 * SleepTimerFilledIconDarkPreviewContent.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class SleepTimerFilledIconDarkPreview {
    public static final BrowserComponent descriptor = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_SleepTimerFilledIconPreview_null_DefaultGroup_SleepTimerFilledIconPreview-Dark_1_null", "Default Group", "SleepTimerFilledIconPreview - Dark", SleepTimerFilledIconDarkPreviewContent.content);
}
