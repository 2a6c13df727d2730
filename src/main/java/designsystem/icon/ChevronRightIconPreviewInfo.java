/*
 * Holds one static BrowserComponent built from an id string, the labels "Static Icons" and
 * "ChevronRightIcon", and TextFieldSelectionHandles.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class ChevronRightIconPreviewInfo {
    public static final BrowserComponent info = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_ChevronRightIconPreview_null_StaticIcons_ChevronRightIcon_0_null", "Static Icons", "ChevronRightIcon", TextFieldSelectionHandles.content);
}
