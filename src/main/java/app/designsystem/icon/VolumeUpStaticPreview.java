/*
 * Provides one weltatec.browser.BrowserComponent constant that lists VolumeUpIcon under "Static Icons" together with its
 * content lambda.
 */
package app.designsystem.icon;

public abstract class VolumeUpStaticPreview {
    public static final weltatec.browser.BrowserComponent VolumeUpStaticPreviewInfo = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.designsystem.icon_VolumeUpIconPreview_null_StaticIcons_VolumeUpIcon_0_null",
            "Static Icons", "VolumeUpIcon", ComposableSingletons$VolumeUpStaticPreviewKt.content);
}
