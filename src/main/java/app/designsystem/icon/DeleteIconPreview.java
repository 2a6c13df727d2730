/*
 * Defines one BrowserComponent in the Static Icons group named DeleteIcon, whose content is
 * GameItemAdapter.content.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class DeleteIconPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_DeleteIconPreview_null_StaticIcons_DeleteIcon_0_null", "Static Icons", "DeleteIcon", GameItemAdapter.content);
}
