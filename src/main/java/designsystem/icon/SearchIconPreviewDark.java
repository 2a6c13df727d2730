/*
 * Holds one static preview component made of an id string, "Default Group", a display label and
 * SearchIconPreviewComposables.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class SearchIconPreviewDark {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_SearchIconPreview_null_DefaultGroup_SearchIconPreview-Dark_1_null", "Default Group", "SearchIconPreview - Dark", SearchIconPreviewComposables.content);
}
