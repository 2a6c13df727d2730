/*
 * Holds one static BrowserComponent for the dark variant of the red tick icon preview, listed
 * under "Default Group", with its own content lambda.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class TickIconEconomistRedPreviewDarkEntry {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_TickIconEconomistRedPreview_null_DefaultGroup_TickIconEconomistRedPreview-Dark_1_null", "Default Group", "TickIconEconomistRedPreview - Dark", TickIconEconomistRedPreviewDarkContent.lambda);
}
