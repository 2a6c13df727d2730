/*
 * Registers the dark search icon preview in "Default Group", with content from
 * SearchDarkPreviews.previewContent.
 */
package app.designsystem.icon;

import preview.IconPreviewConfig;

public abstract class SearchIconPreviewDark {
    public static final IconPreviewConfig previewInfo = new IconPreviewConfig("com.priraro.liskov.core.designsystem.icon_SearchIconPreview_null_DefaultGroup_SearchIconPreview-Dark_1_null", "Default Group", "SearchIconPreview - Dark", SearchDarkPreviews.previewContent);
}
