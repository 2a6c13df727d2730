/*
 * Defines a dark-variant PreviewItem, grouped under Default Group as ChevronDownIconPrimaryPreview
 * - Dark, with content from ArticleMetadata.content.
 */
package app.designsystem.icon;

import app.designsystem.preview.PreviewItem;

public abstract class ChevronDownIconPrimaryPreviewDark {
    public static final PreviewItem preview = new PreviewItem("com.priraro.liskov.core.designsystem.icon_ChevronDownIconPrimaryPreview_null_DefaultGroup_ChevronDownIconPrimaryPreview-Dark_1_null", "Default Group", "ChevronDownIconPrimaryPreview - Dark", ArticleMetadata.content);
}
