/*
 * Holds a single fy.c_2 constant that links the dark SleepTimerFilledIconPreview entry, in
 * "Default Group", to its singleton content lambda.
 */
package app.designsystem.icon;

public abstract class SleepTimerFilledDarkPreview {
    public static final fy.c_2 SleepTimerFilledDarkPreviewInfo = new fy.c_2("com.priraro.liskov.core.designsystem.icon_SleepTimerFilledIconPreview_null_DefaultGroup_SleepTimerFilledIconPreview-Dark_1_null",
            "Default Group", "SleepTimerFilledIconPreview - Dark", ComposableSingletons$SleepTimerFilledDarkPreviewKt.content);
}
