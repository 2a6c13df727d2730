/*
 * Registers a dark preview entry in "Default Group", drawing its content from
 * PipRoundedDarkPreviews.previewContent.
 */
package app.designsystem.icon;

import preview.IconPreviewConfig;

public abstract class PipRoundedIconPreviewDark {
    public static final IconPreviewConfig previewInfo = new IconPreviewConfig("com.priraro.liskov.core.designsystem.icon_PipRoundedIconPreview_null_DefaultGroup_PipRoundedIconPreview-Dark_1_null", "Default Group", "PipRoundedIconPreview - Dark", PipRoundedDarkPreviews.previewContent);
}
