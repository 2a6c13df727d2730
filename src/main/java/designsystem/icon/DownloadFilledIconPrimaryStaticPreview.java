/*
 * Builds one static BrowserComponent for the "Static Icons" group, titled "DownloadFilledIcon
 * (Primary)", whose content is DownloadFilledIconPrimaryStaticPreviewContent.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class DownloadFilledIconPrimaryStaticPreview {
    public static final BrowserComponent descriptor = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_DownloadFilledIconPrimaryPreview_null_StaticIcons_DownloadFilledIcon(Primary)_0_null", "Static Icons", "DownloadFilledIcon (Primary)", DownloadFilledIconPrimaryStaticPreviewContent.content);
}
