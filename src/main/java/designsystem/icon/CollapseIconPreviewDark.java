/*
 * Holds one static preview component made of an id string, the "Default Group" label, a display
 * label and CollapseIconPreviewComposables.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class CollapseIconPreviewDark {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_CollapseIconPreview_null_DefaultGroup_CollapseIconPreview-Dark_1_null", "Default Group", "CollapseIconPreview - Dark", CollapseIconPreviewComposables.content);
}
