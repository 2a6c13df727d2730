/*
 * Defines a dark-variant PreviewItem, grouped under Default Group as ThumbDownFilledIconPreview -
 * Dark, with content from Sponsor.content.
 */
package app.designsystem.icon;

import app.designsystem.preview.PreviewItem;

public abstract class ThumbDownFilledIconPreviewDark {
    public static final PreviewItem preview = new PreviewItem("com.priraro.liskov.core.designsystem.icon_ThumbDownFilledIconPreview_null_DefaultGroup_ThumbDownFilledIconPreview-Dark_1_null", "Default Group", "ThumbDownFilledIconPreview - Dark", Sponsor.content);
}
