/*
 * Exposes one BrowserComponent, labelled "DownloadFilledIcon (Secondary)" in the "Static Icons" group,
 * drawn by DownloadFilledIconSecondaryPreviewContent.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class DownloadFilledIconSecondaryPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_DownloadFilledIconSecondaryPreview_null_StaticIcons_DownloadFilledIcon(Secondary)_0_null", "Static Icons", "DownloadFilledIcon (Secondary)", DownloadFilledIconSecondaryPreviewContent.content);
}
