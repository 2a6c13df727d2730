/*
 * Registers the secondary DownloadRoundedIcon preview in the Static Icons group, passing its key
 * string, display label and content singleton to BrowserComponent.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class DownloadRoundedIconPreviewEntry {
    public static final BrowserComponent previewEntry = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_DownloadRoundedIconSecondaryPreview_null_StaticIcons_DownloadRoundedIcon(Secondary)_0_null", "Static Icons", "DownloadRoundedIcon (Secondary)", DownloadRoundedIconSecondaryPreviewContent.INSTANCE);
}
