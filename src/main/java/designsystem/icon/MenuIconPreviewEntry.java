/*
 * Registers the MenuIcon preview under Static Icons, pairing its key string and label with
 * MenuIconPreviewContent.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class MenuIconPreviewEntry {
    public static final BrowserComponent previewEntry = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_MenuIconPreview_null_StaticIcons_MenuIcon_0_null", "Static Icons", "MenuIcon", MenuIconPreviewContent.INSTANCE);
}
