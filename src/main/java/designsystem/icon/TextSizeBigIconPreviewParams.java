/*
 * Registers the dark-variant big text size icon preview in the Default Group, backed by its
 * content lambda.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class TextSizeBigIconPreviewParams {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_TextSizeBigIconPreview_null_DefaultGroup_TextSizeBigIconPreview-Dark_1_null", "Default Group", "TextSizeBigIconPreview - Dark", TextSizeBigIconPreviewContent.lambda);
}
