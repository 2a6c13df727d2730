/*
 * Defines one BrowserComponent in the Static Icons group named Forward10LargeIcon, drawn by
 * Forward10LargePreviewContent.content.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class Forward10LargeIconPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_Forward10LargeIconPreview_null_StaticIcons_Forward10LargeIcon_0_null", "Static Icons", "Forward10LargeIcon", Forward10LargePreviewContent.content);
}
