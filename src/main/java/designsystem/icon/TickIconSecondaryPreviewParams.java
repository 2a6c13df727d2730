/*
 * Registers the dark-variant secondary tick icon preview under the Default Group, with its
 * identifier, title and content lambda.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class TickIconSecondaryPreviewParams {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_TickIconSecondaryPreview_null_DefaultGroup_TickIconSecondaryPreview-Dark_1_null", "Default Group", "TickIconSecondaryPreview - Dark", TickIconSecondaryPreviewContent.lambda);
}
