/*
 * One constant describes the Dark preview of ChevronUpIconBasePreview in the Default Group,
 * constructed with EpisodeActionTaskRunner.INSTANCE as its fourth argument.
 */
package app.designsystem.icon;

public abstract class ChevronUpIconBasePreviewDark {
    public static final weltatec.browser.BrowserComponent preview =
            new weltatec.browser.BrowserComponent(
                    "com.priraro.liskov.core.designsystem.icon_ChevronUpIconBasePreview_null_DefaultGroup_ChevronUpIconBasePreview-Dark_1_null",
                    "Default Group",
                    "ChevronUpIconBasePreview - Dark",
                    EpisodeActionTaskRunner.INSTANCE);
}
