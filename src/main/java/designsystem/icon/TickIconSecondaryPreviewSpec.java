/*
 * Registers the secondary TickIcon preview as a static BrowserComponent in the Static Icons group,
 * with IconPreviewAi.previewContent as its content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class TickIconSecondaryPreviewSpec {
    public static final BrowserComponent tickIconSecondaryPreview = new BrowserComponent(
            "com.priraro.liskov.core.designsystem.icon_TickIconSecondaryPreview_null_StaticIcons_TickIcon(Secondary)_0_null",
            "Static Icons",
            "TickIcon (Secondary)",
            IconPreviewAi.previewContent);
}
