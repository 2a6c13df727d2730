/*
 * Holds one weltatec.browser.BrowserComponent constant that pairs the dark PauseLargeIconPreview entry in "Default Group"
 * with its content.
 */
package app.designsystem.icon;

public abstract class PauseLargeDarkPreview {
    public static final weltatec.browser.BrowserComponent PauseLargeDarkPreviewInfo = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.designsystem.icon_PauseLargeIconPreview_null_DefaultGroup_PauseLargeIconPreview-Dark_1_null",
            "Default Group", "PauseLargeIconPreview - Dark", ComposableSingletons$PauseLargeDarkPreviewKt.content);
}
