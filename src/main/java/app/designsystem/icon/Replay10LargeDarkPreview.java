/*
 * Exposes one constant that pairs the dark Replay10LargeIconPreview id, its group and its name
 * with a content lambda in an fy.c_2.
 */
package app.designsystem.icon;

public abstract class Replay10LargeDarkPreview {
    public static final fy.c_2 Replay10LargeDarkPreviewInfo = new fy.c_2("com.priraro.liskov.core.designsystem.icon_Replay10LargeIconPreview_null_DefaultGroup_Replay10LargeIconPreview-Dark_1_null",
            "Default Group", "Replay10LargeIconPreview - Dark", ComposableSingletons$Replay10LargeDarkPreviewKt.content);
}
