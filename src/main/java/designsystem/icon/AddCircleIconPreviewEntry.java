/*
 * Holds one static BrowserComponent with a long id, the labels "Static Icons" and "AddCircleIcon",
 * and SelectionState.addCircleComponent.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class AddCircleIconPreviewEntry {
    public static final BrowserComponent entry = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_AddCircleIconPreview_null_StaticIcons_AddCircleIcon_0_null", "Static Icons", "AddCircleIcon", SelectionState.addCircleComponent);
}
