/*
 * Exposes a single fy.c_2 constant that ties the dark ThumbUpIconPreview id, group and name to its
 * content.
 */
package app.designsystem.icon;

public abstract class ThumbUpDarkPreview {
    public static final fy.c_2 ThumbUpDarkPreviewInfo = new fy.c_2("com.priraro.liskov.core.designsystem.icon_ThumbUpIconPreview_null_DefaultGroup_ThumbUpIconPreview-Dark_1_null",
            "Default Group", "ThumbUpIconPreview - Dark", ComposableSingletons$ThumbUpDarkPreviewKt.content);
}
