/*
 * Registers a single "Static Icons" preview entry whose id string and title name
 * SkipPreviousLargeIcon and whose content comes from SkipPreviousLargePreviewContent.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

// Weltatec browser entry for the SkipPreviousLargeIcon preview
public abstract class SkipPreviousLargeIconPreviewKt {
    public static final BrowserComponent component = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_SkipPreviousLargeIconPreview_null_StaticIcons_SkipPreviousLargeIcon_0_null",
            "Static Icons", "SkipPreviousLargeIcon", SkipPreviousLargePreviewContent.content);
}
