/*
 * Declares one weltatec.browser.BrowserComponent constant that puts SleepTimerFilledIcon in the "Static Icons" group
 * alongside its singleton content lambda.
 */
package app.designsystem.icon;

public abstract class SleepTimerFilledStaticPreview {
    public static final weltatec.browser.BrowserComponent SleepTimerFilledStaticPreviewInfo = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.designsystem.icon_SleepTimerFilledIconPreview_null_StaticIcons_SleepTimerFilledIcon_0_null",
            "Static Icons", "SleepTimerFilledIcon", ComposableSingletons$SleepTimerFilledStaticPreviewKt.content);
}
