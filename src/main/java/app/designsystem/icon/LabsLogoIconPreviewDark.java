/*
 * Registers the dark logo preview in "Default Group", with content taken from
 * LabsLogoDarkPreviews.previewContent.
 */
package app.designsystem.icon;

import preview.IconPreviewConfig;

public abstract class LabsLogoIconPreviewDark {
    public static final IconPreviewConfig previewInfo = new IconPreviewConfig("com.priraro.liskov.core.designsystem.icon_LabsLogoIconPreview_null_DefaultGroup_LabsLogoIconPreview-Dark_1_null", "Default Group", "LabsLogoIconPreview - Dark", LabsLogoDarkPreviews.previewContent);
}
