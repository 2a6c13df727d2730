/*
 * Declares one static BrowserComponent titled "ChevronDownIconPrimaryPreview - Dark" in "Default
 * Group"; its content lambda is DownloadPreviewContent.lambda, and the field is built once when
 * the class loads.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class ChevronDownIconPrimaryPreviewDark {
    public static final BrowserComponent preview = new BrowserComponent(
            "com.priraro.liskov.core.designsystem.icon_ChevronDownIconPrimaryPreview_null_DefaultGroup_ChevronDownIconPrimaryPreview-Dark_1_null",
            "Default Group",
            "ChevronDownIconPrimaryPreview - Dark",
            DownloadPreviewContent.lambda
    );
}
