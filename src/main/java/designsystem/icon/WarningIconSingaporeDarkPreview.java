/*
 * Provides one static BrowserComponent in "Default Group", titled "WarningIconSingaporePreview -
 * Dark", whose content comes from WarningIconSingaporeDarkPreviewContent.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class WarningIconSingaporeDarkPreview {
    public static final BrowserComponent descriptor = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_WarningIconSingaporePreview_null_DefaultGroup_WarningIconSingaporePreview-Dark_1_null", "Default Group", "WarningIconSingaporePreview - Dark", WarningIconSingaporeDarkPreviewContent.content);
}
