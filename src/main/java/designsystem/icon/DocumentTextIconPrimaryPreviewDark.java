/*
 * Declares one static BrowserComponent titled "DocumentTextIconPrimaryPreview - Dark" in "Default
 * Group", using ButtonSize.lambda as its content, created once at class load.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class DocumentTextIconPrimaryPreviewDark {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_DocumentTextIconPrimaryPreview_null_DefaultGroup_DocumentTextIconPrimaryPreview-Dark_1_null", "Default Group", "DocumentTextIconPrimaryPreview - Dark", ButtonSize.lambda);
}
