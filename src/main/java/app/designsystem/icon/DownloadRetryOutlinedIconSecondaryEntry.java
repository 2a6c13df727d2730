/*
 * Registers a "Static Icons" preview entry titled "DownloadRetryOutlinedIcon (Secondary)", with
 * content from ScrollState.previewContent.
 */
package app.designsystem.icon;

import preview.IconPreviewConfig;

public abstract class DownloadRetryOutlinedIconSecondaryEntry {
    public static final IconPreviewConfig previewInfo = new IconPreviewConfig("com.priraro.liskov.core.designsystem.icon_DownloadRetryOutlinedIconSecondaryPreview_null_StaticIcons_DownloadRetryOutlinedIcon(Secondary)_0_null", "Static Icons", "DownloadRetryOutlinedIcon (Secondary)", ScrollState.previewContent);
}
