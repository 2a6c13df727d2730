/*
 * Registers the dark variant of DownloadRoundedIconSecondaryPreview in the Default Group, pairing
 * its key string and label with the dark preview content singleton, built once at class load.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class DownloadRoundedIconSecondaryPreviewEntry {
    public static final BrowserComponent previewEntry = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_DownloadRoundedIconSecondaryPreview_null_DefaultGroup_DownloadRoundedIconSecondaryPreview-Dark_1_null", "Default Group", "DownloadRoundedIconSecondaryPreview - Dark", DownloadRoundedIconSecondaryDarkPreviewContent.INSTANCE);
}
