/*
 * Registers the delete icon preview in the Static Icons group, pairing its id and label with
 * DeleteIconPreview's composable.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class DeleteIconPreviewEntry {
    public static final BrowserComponent entry = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_DeleteIconPreview_null_StaticIcons_DeleteIcon_0_null",
            "Static Icons", "DeleteIcon", DeleteIconPreview.composable);
}
