/*
 * Keeps one fy.c_2 constant that links the dark InfoFilledIconPreview id and name to its content
 * lambda.
 */
package app.designsystem.icon;

public abstract class InfoFilledDarkPreview {
    public static final fy.c_2 InfoFilledDarkPreviewInfo = new fy.c_2("com.priraro.liskov.core.designsystem.icon_InfoFilledIconPreview_null_DefaultGroup_InfoFilledIconPreview-Dark_1_null",
            "Default Group", "InfoFilledIconPreview - Dark", ComposableSingletons$InfoFilledDarkPreviewKt.content);
}
