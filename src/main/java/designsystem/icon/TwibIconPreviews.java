package designsystem.icon;

import weltatec.browser.BrowserComponent;

/**
 * Built once when this class initializes, from TwibIconPreviewHolder.content as it stands then.
 */
public abstract class TwibIconPreviews {

    // Browser entry for the dark variant of the TWIB icon preview.
    public static final BrowserComponent twibIconPreview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_TwibIconPreview_null_DefaultGroup_TwibIconPreview-Dark_1_null", "Default Group", "TwibIconPreview - Dark", TwibIconPreviewHolder.content);
}
