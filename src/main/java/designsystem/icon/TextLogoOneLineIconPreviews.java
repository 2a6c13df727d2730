package designsystem.icon;

import weltatec.browser.BrowserComponent;

/**
 * Built once when this class initializes, from TextLogoOneLineIconPreviewHolder.content as it
 * stands at that moment.
 */
public abstract class TextLogoOneLineIconPreviews {

    // Browser entry for the dark variant of the one-line text logo icon preview.
    public static final BrowserComponent textLogoOneLineIconPreview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_TheEconomistTextLogoOneLineIconPreview_null_DefaultGroup_TheEconomistTextLogoOneLineIconPreview-Dark_1_null", "Default Group", "TheEconomistTextLogoOneLineIconPreview - Dark", TextLogoOneLineIconPreviewHolder.content);
}
