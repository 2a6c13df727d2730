/*
 * Holds one weltatec.browser.BrowserComponent constant that binds the dark WarningIconSingaporePreview id and "Default Group"
 * label to its content lambda.
 */
package app.designsystem.icon;

public abstract class WarningIconSingaporeDarkPreview {
    public static final weltatec.browser.BrowserComponent WarningIconSingaporeDarkPreviewInfo = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.designsystem.icon_WarningIconSingaporePreview_null_DefaultGroup_WarningIconSingaporePreview-Dark_1_null",
            "Default Group", "WarningIconSingaporePreview - Dark", ComposableSingletons$WarningIconSingaporeDarkPreviewKt.content);
}
