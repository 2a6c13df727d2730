/*
 * Holds one PreviewItem, labelled "SavedBadgeIconPreview - Dark" in "Default Group", whose content
 * is SavedBadgeIconDarkPreviewContent.
 */
package app.designsystem.icon;

import app.explore.PreviewItem;

public abstract class SavedBadgeIconDarkPreview {
    public static final PreviewItem preview = new PreviewItem("com.priraro.liskov.core.designsystem.icon_SavedBadgeIconPreview_null_DefaultGroup_SavedBadgeIconPreview-Dark_1_null", "Default Group", "SavedBadgeIconPreview - Dark", SavedBadgeIconDarkPreviewContent.content);
}
