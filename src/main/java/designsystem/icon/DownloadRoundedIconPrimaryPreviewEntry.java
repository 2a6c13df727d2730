/*
 * Holds one static BrowserComponent for the primary DownloadRoundedIcon preview, listed under
 * "Static Icons" and drawn by DownloadRoundedIconPrimaryPreviewContent.lambda.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class DownloadRoundedIconPrimaryPreviewEntry {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_DownloadRoundedIconPrimaryPreview_null_StaticIcons_DownloadRoundedIcon(Primary)_0_null", "Static Icons", "DownloadRoundedIcon (Primary)", DownloadRoundedIconPrimaryPreviewContent.lambda);
}
