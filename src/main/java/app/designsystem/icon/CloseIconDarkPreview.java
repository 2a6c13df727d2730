/*
 * Holds one PreviewItem, "CloseIconPreview - Dark" under "Default Group", whose content comes from
 * CloseIconDarkPreviewContent.
 */
package app.designsystem.icon;

import app.explore.PreviewItem;

public abstract class CloseIconDarkPreview {
    public static final PreviewItem preview = new PreviewItem("com.priraro.liskov.core.designsystem.icon_CloseIconPreview_null_DefaultGroup_CloseIconPreview-Dark_1_null", "Default Group", "CloseIconPreview - Dark", CloseIconDarkPreviewContent.content);
}
