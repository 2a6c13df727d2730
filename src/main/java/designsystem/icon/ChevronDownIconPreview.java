/*
 * Holds one static BrowserComponent for the "ChevronDownIconBasePreview - Dark" entry in "Default
 * Group", tagged with ChevronDownPreviewTags.tags.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class ChevronDownIconPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_ChevronDownIconBasePreview_null_DefaultGroup_ChevronDownIconBasePreview-Dark_1_null", "Default Group", "ChevronDownIconBasePreview - Dark", ChevronDownPreviewTags.tags);
}
