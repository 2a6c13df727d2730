/*
 * Holds one fy.c_2 constant that binds the dark WarningIconSingaporePreview id and "Default Group"
 * label to its content lambda.
 */
package app.designsystem.icon;

public abstract class WarningIconSingaporeDarkPreview {
    public static final fy.c_2 WarningIconSingaporeDarkPreviewInfo = new fy.c_2("com.priraro.liskov.core.designsystem.icon_WarningIconSingaporePreview_null_DefaultGroup_WarningIconSingaporePreview-Dark_1_null",
            "Default Group", "WarningIconSingaporePreview - Dark", ComposableSingletons$WarningIconSingaporeDarkPreviewKt.content);
}
