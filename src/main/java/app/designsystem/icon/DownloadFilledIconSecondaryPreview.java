/*
 * Exposes one PreviewItem, labelled "DownloadFilledIcon (Secondary)" in the "Static Icons" group,
 * drawn by DownloadFilledIconSecondaryPreviewContent.
 */
package app.designsystem.icon;

import app.explore.PreviewItem;

public abstract class DownloadFilledIconSecondaryPreview {
    public static final PreviewItem preview = new PreviewItem("com.priraro.liskov.core.designsystem.icon_DownloadFilledIconSecondaryPreview_null_StaticIcons_DownloadFilledIcon(Secondary)_0_null", "Static Icons", "DownloadFilledIcon (Secondary)", DownloadFilledIconSecondaryPreviewContent.content);
}
