/*
 * Holds one static preview component made of an id string, the "Default Group" label, a display
 * label and DownloadRoundedIconPreviewComposables.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class DownloadRoundedIconPreviewDark {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_DownloadRoundedIconPrimaryPreview_null_DefaultGroup_DownloadRoundedIconPrimaryPreview-Dark_1_null", "Default Group", "DownloadRoundedIconPrimaryPreview - Dark", DownloadRoundedIconPreviewComposables.content);
}
