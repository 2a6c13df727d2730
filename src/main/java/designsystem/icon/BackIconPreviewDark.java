/*
 * Declares one static BrowserComponent titled "BackIconPreview - Dark" in "Default Group", with
 * BackIconPreviewContent.lambda as its content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class BackIconPreviewDark {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_BackIconPreview_null_DefaultGroup_BackIconPreview-Dark_1_null", "Default Group", "BackIconPreview - Dark", BackIconPreviewContent.lambda);
}
