/*
 * Defines one static BrowserComponent in "Default Group", titled "PauseLargeIconPreview - Dark",
 * with content from PauseLargeIconDarkPreviewContent.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class PauseLargeIconDarkPreview {
    public static final BrowserComponent descriptor = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_PauseLargeIconPreview_null_DefaultGroup_PauseLargeIconPreview-Dark_1_null", "Default Group", "PauseLargeIconPreview - Dark", PauseLargeIconDarkPreviewContent.content);
}
