/*
 * Holds a single weltatec.browser.BrowserComponent constant that links the dark SleepTimerFilledIconPreview entry, in
 * "Default Group", to its singleton content lambda.
 */
package app.designsystem.icon;

public abstract class SleepTimerFilledDarkPreview {
    public static final weltatec.browser.BrowserComponent SleepTimerFilledDarkPreviewInfo = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.designsystem.icon_SleepTimerFilledIconPreview_null_DefaultGroup_SleepTimerFilledIconPreview-Dark_1_null",
            "Default Group", "SleepTimerFilledIconPreview - Dark", ComposableSingletons$SleepTimerFilledDarkPreviewKt.content);
}
