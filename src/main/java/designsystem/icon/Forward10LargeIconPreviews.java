package designsystem.icon;

import weltatec.browser.BrowserComponent;

/**
 * Built once when this class initializes, from Forward10LargeIconPreviewHolder.content as it
 * stands at that moment.
 */
public abstract class Forward10LargeIconPreviews {

    // Browser entry for the dark variant of the large forward-10 icon preview.
    public static final BrowserComponent forward10LargeIconPreview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_Forward10LargeIconPreview_null_DefaultGroup_Forward10LargeIconPreview-Dark_1_null", "Default Group", "Forward10LargeIconPreview - Dark", Forward10LargeIconPreviewHolder.content);
}
