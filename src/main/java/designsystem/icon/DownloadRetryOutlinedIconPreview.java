/*
 * Holds one static preview component combining an id string, the "Static Icons" group, a
 * secondary-variant label and DownloadRetryOutlinedIconPreviewComposables.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class DownloadRetryOutlinedIconPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_DownloadRetryOutlinedIconSecondaryPreview_null_StaticIcons_DownloadRetryOutlinedIcon(Secondary)_0_null", "Static Icons", "DownloadRetryOutlinedIcon (Secondary)", DownloadRetryOutlinedIconPreviewComposables.content);
}
