/*
 * Defines one weltatec.browser.BrowserComponent constant that files ThumbUpFilledIcon under "Static Icons" with its id and
 * content lambda.
 */
package app.designsystem.icon;

public abstract class ThumbUpFilledStaticPreview {
    public static final weltatec.browser.BrowserComponent ThumbUpFilledStaticPreviewInfo = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.designsystem.icon_ThumbUpFilledIconPreview_null_StaticIcons_ThumbUpFilledIcon_0_null",
            "Static Icons", "ThumbUpFilledIcon", ComposableSingletons$ThumbUpFilledStaticPreviewKt.content);
}
