/*
 * Holds one preview configuration, created once in the static initializer, that pairs the Default
 * Group group and the dark filled secondary download display name with
 * DownloadIconSingletons.filledSecondaryPreview.
 */
package app.designsystem.icon;

import app.preview.IconPreviewConfig;

public abstract class DownloadFilledIconPreviews {
    public static final IconPreviewConfig downloadFilledIconSecondaryPreview;

    static {
        IconPreviewConfig downloadFilledIconSecondaryPreview2 = new IconPreviewConfig("com.priraro.liskov.core.designsystem.icon_DownloadFilledIconSecondaryPreview_null_DefaultGroup_DownloadFilledIconSecondaryPreview-Dark_1_null", "Default Group", "DownloadFilledIconSecondaryPreview - Dark", DownloadIconSingletons.filledSecondaryPreview);
        downloadFilledIconSecondaryPreview = downloadFilledIconSecondaryPreview2;
    }
}
