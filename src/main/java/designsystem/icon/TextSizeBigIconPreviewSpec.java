/*
 * Registers the TextSizeBigIcon preview as a static BrowserComponent in the Static Icons group,
 * with IconPreviewH.previewContent as its content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class TextSizeBigIconPreviewSpec {
    public static final BrowserComponent textSizeBigIconPreview = new BrowserComponent(
            "com.priraro.liskov.core.designsystem.icon_TextSizeBigIconPreview_null_StaticIcons_TextSizeBigIcon_0_null",
            "Static Icons",
            "TextSizeBigIcon",
            IconPreviewH.previewContent);
}
