package designsystem.icon;

import weltatec.browser.BrowserComponent;

/**
 * Built once when this class initializes, from GraphicsLayerWriter.content as it stands then.
 */
public abstract class AddCircleIconPreviews {

    // Browser entry for the add circle icon in the static icons group.
    public static final BrowserComponent addCircleIconPreview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_AddCircleIconPreview_null_StaticIcons_AddCircleIcon_0_null", "Static Icons", "AddCircleIcon", GraphicsLayerWriter.content);
}
