/*
 * Exposes one constant that pairs the dark Replay10LargeIconPreview id, its group and its name
 * with a content lambda in an weltatec.browser.BrowserComponent.
 */
package app.designsystem.icon;

public abstract class Replay10LargeDarkPreview {
    public static final weltatec.browser.BrowserComponent Replay10LargeDarkPreviewInfo = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.designsystem.icon_Replay10LargeIconPreview_null_DefaultGroup_Replay10LargeIconPreview-Dark_1_null",
            "Default Group", "Replay10LargeIconPreview - Dark", ComposableSingletons$Replay10LargeDarkPreviewKt.content);
}
