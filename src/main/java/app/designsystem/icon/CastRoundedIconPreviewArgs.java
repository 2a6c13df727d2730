/*
 * Exposes one static PreviewItem for the dark cast-rounded icon preview in the default group,
 * rendered via DownloadDialogCallback.instance.
 */
package app.designsystem.icon;

import app.preview.PreviewItem;

public abstract class CastRoundedIconPreviewArgs {
    public static final PreviewItem castRoundedIconPreviewArgs = new PreviewItem("com.priraro.liskov.core.designsystem.icon_CastRoundedIconPreview_null_DefaultGroup_CastRoundedIconPreview-Dark_1_null", "Default Group", "CastRoundedIconPreview - Dark", DownloadDialogCallback.instance);
}
