/*
 * Exposes one static BrowserComponent for the dark cast-rounded icon preview in the default group,
 * rendered via DownloadDialogCallback.instance.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class CastRoundedIconPreviewArgs {
    public static final BrowserComponent castRoundedIconPreviewArgs = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_CastRoundedIconPreview_null_DefaultGroup_CastRoundedIconPreview-Dark_1_null", "Default Group", "CastRoundedIconPreview - Dark", DownloadDialogCallback.instance);
}
