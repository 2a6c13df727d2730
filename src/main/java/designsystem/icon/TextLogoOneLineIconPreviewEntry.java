/*
 * Registers the one-line text logo preview under Static Icons. Its id and display label use a
 * longer name than the class name, and its composable comes from TextLogoOneLineIconPreview.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class TextLogoOneLineIconPreviewEntry {
    public static final BrowserComponent entry = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_TheEconomistTextLogoOneLineIconPreview_null_StaticIcons_TheEconomistTextLogoOneLineIcon_0_null",
            "Static Icons", "TheEconomistTextLogoOneLineIcon", TextLogoOneLineIconPreview.composable);
}
