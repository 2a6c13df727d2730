/*
 * Holds one shared BrowserComponent entry that pairs a dark-theme download icon preview's id,
 * group and display name with DownloadPreviewContent.INSTANCE as its content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class DownloadIconPreviewInfo {

    public static final BrowserComponent downloadFilledIconPreviewInfo = new BrowserComponent(
            "com.priraro.liskov.core.designsystem.icon_DownloadFilledIconSecondaryPreview_null_DefaultGroup_DownloadFilledIconSecondaryPreview-Dark_1_null",
            "Default Group",
            "DownloadFilledIconSecondaryPreview - Dark",
            DownloadPreviewContent.INSTANCE
    );
}
