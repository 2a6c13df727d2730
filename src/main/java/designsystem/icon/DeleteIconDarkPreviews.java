package designsystem.icon;

import weltatec.browser.BrowserComponent;

/**
 * Built once when this class initializes, from DeleteIconPreviewHolder.content as it stands then.
 */
public abstract class DeleteIconDarkPreviews {

    // Browser entry for the dark variant of the delete icon preview.
    public static final BrowserComponent deleteIconDarkPreview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_DeleteIconPreview_null_DefaultGroup_DeleteIconPreview-Dark_1_null", "Default Group", "DeleteIconPreview - Dark", DeleteIconPreviewHolder.content);
}
