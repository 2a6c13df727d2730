/*
 * One constant describes the Dark preview of ChevronUpIconBasePreview in the Default Group,
 * constructed with EpisodeActionTaskRunner.INSTANCE as its fourth argument.
 */
package app.designsystem.icon;

public abstract class ChevronUpIconBasePreviewDark {
    public static final fy.c_2 preview =
            new fy.c_2(
                    "com.priraro.liskov.core.designsystem.icon_ChevronUpIconBasePreview_null_DefaultGroup_ChevronUpIconBasePreview-Dark_1_null",
                    "Default Group",
                    "ChevronUpIconBasePreview - Dark",
                    EpisodeActionTaskRunner.INSTANCE);
}
