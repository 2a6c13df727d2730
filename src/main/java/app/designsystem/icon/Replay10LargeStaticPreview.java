/*
 * Defines one weltatec.browser.BrowserComponent constant that files Replay10LargeIcon under "Static Icons" with its id and
 * content lambda.
 */
package app.designsystem.icon;

public abstract class Replay10LargeStaticPreview {
    public static final weltatec.browser.BrowserComponent Replay10LargeStaticPreviewInfo = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.designsystem.icon_Replay10LargeIconPreview_null_StaticIcons_Replay10LargeIcon_0_null",
            "Static Icons", "Replay10LargeIcon", ComposableSingletons$Replay10LargeStaticPreviewKt.content);
}
