/*
 * Declares the Dark variant entry for ThumbUpFilledIconPreview in the Default Group; its id string
 * repeats the group and display name that are also passed separately.
 */
package app.designsystem.icon;

public abstract class ThumbUpFilledIconPreviewDark {
    public static final weltatec.browser.BrowserComponent preview =
            new weltatec.browser.BrowserComponent(
                    "com.priraro.liskov.core.designsystem.icon_ThumbUpFilledIconPreview_null_DefaultGroup_ThumbUpFilledIconPreview-Dark_1_null",
                    "Default Group",
                    "ThumbUpFilledIconPreview - Dark",
                    ThumbUpFilledIconPreviewParams.INSTANCE);
}
