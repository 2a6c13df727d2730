/*
 * Defines one BrowserComponent in the Static Icons group named PlayRoundedIcon, drawn by
 * PlayRoundedPreviewContent.content.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class PlayRoundedIconPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_PlayRoundedIconPreview_null_StaticIcons_PlayRoundedIcon_0_null", "Static Icons", "PlayRoundedIcon", PlayRoundedPreviewContent.content);
}
