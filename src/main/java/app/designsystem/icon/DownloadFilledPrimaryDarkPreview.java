/*
 * Holds one weltatec.browser.BrowserComponent constant that ties the dark DownloadFilledIconPrimaryPreview id, group and
 * display name to its content lambda.
 */
package app.designsystem.icon;

public abstract class DownloadFilledPrimaryDarkPreview {
    public static final weltatec.browser.BrowserComponent DownloadFilledPrimaryDarkPreviewInfo = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.designsystem.icon_DownloadFilledIconPrimaryPreview_null_DefaultGroup_DownloadFilledIconPrimaryPreview-Dark_1_null",
            "Default Group", "DownloadFilledIconPrimaryPreview - Dark", ComposableSingletons$DownloadFilledPrimaryDarkPreviewKt.content);
}
