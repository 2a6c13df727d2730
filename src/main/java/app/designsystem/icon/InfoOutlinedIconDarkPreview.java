/*
 * Provides one PreviewItem shown as "InfoOutlinedIconPreview - Dark" under "Default Group",
 * rendered by InfoOutlinedIconDarkPreviewContent's content.
 */
package app.designsystem.icon;

import app.explore.PreviewItem;

public abstract class InfoOutlinedIconDarkPreview {
    public static final PreviewItem preview = new PreviewItem("com.priraro.liskov.core.designsystem.icon_InfoOutlinedIconPreview_null_DefaultGroup_InfoOutlinedIconPreview-Dark_1_null", "Default Group", "InfoOutlinedIconPreview - Dark", InfoOutlinedIconDarkPreviewContent.content);
}
