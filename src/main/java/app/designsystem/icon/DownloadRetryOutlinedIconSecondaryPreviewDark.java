/*
 * Registers a dark preview entry in "Default Group" whose content comes from
 * DownloadRetryOutlinedDarkPreviews.previewContent.
 */
package app.designsystem.icon;

import preview.IconPreviewConfig;

public abstract class DownloadRetryOutlinedIconSecondaryPreviewDark {
    public static final IconPreviewConfig previewInfo = new IconPreviewConfig("com.priraro.liskov.core.designsystem.icon_DownloadRetryOutlinedIconSecondaryPreview_null_DefaultGroup_DownloadRetryOutlinedIconSecondaryPreview-Dark_1_null", "Default Group", "DownloadRetryOutlinedIconSecondaryPreview - Dark", DownloadRetryOutlinedDarkPreviews.previewContent);
}
