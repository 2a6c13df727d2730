/*
 * Exposes a single weltatec.browser.BrowserComponent constant that ties the dark ThumbUpIconPreview id, group and name to its
 * content.
 */
package app.designsystem.icon;

public abstract class ThumbUpDarkPreview {
    public static final weltatec.browser.BrowserComponent ThumbUpDarkPreviewInfo = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.designsystem.icon_ThumbUpIconPreview_null_DefaultGroup_ThumbUpIconPreview-Dark_1_null",
            "Default Group", "ThumbUpIconPreview - Dark", ComposableSingletons$ThumbUpDarkPreviewKt.content);
}
