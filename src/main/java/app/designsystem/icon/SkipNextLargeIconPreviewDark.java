/*
 * Defines a dark-variant PreviewItem, grouped under Default Group as SkipNextLargeIconPreview -
 * Dark, with content from CollectionItemHolder.content.
 */
package app.designsystem.icon;

import app.designsystem.preview.PreviewItem;

public abstract class SkipNextLargeIconPreviewDark {
    public static final PreviewItem preview = new PreviewItem("com.priraro.liskov.core.designsystem.icon_SkipNextLargeIconPreview_null_DefaultGroup_SkipNextLargeIconPreview-Dark_1_null", "Default Group", "SkipNextLargeIconPreview - Dark", CollectionItemHolder.content);
}
