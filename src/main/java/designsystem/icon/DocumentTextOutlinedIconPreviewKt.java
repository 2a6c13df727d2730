/*
 * Registers one preview entry in the "Static Icons" group, pairing a unique id string and title
 * with the content held by DocumentTextOutlinedPreviewContent.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

// Weltatec browser entry for the primary DocumentTextOutlinedIcon preview
public abstract class DocumentTextOutlinedIconPreviewKt {
    public static final BrowserComponent component = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_DocumentTextOutlinedIconPrimaryPreview_null_StaticIcons_DocumentTextOutlinedIcon(Primary)_0_null",
            "Static Icons", "DocumentTextOutlinedIcon (Primary)", DocumentTextOutlinedPreviewContent.content);
}
