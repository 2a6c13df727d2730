/*
 * Holds one static BrowserComponent with a long id, the labels "Static Icons" and "ExpandIcon",
 * and ExpandIconPreviews.expandComponent.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class ExpandIconPreviewEntry {
    public static final BrowserComponent entry = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_ExpandIconPreview_null_StaticIcons_ExpandIcon_0_null", "Static Icons", "ExpandIcon", ExpandIconPreviews.expandComponent);
}
