/*
 * Holds one BrowserComponent, labelled "SavedBadgeIconPreview - Dark" in "Default Group", whose content
 * is SavedBadgeIconDarkPreviewContent.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class SavedBadgeIconDarkPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_SavedBadgeIconPreview_null_DefaultGroup_SavedBadgeIconPreview-Dark_1_null", "Default Group", "SavedBadgeIconPreview - Dark", SavedBadgeIconDarkPreviewContent.content);
}
