/*
 * Defines a dark-variant PreviewItem, grouped under Default Group as NextInQueueIconPreview -
 * Dark, with content from NextInQueuePreviewContent.content.
 */
package app.designsystem.icon;

import app.designsystem.preview.PreviewItem;

public abstract class NextInQueueIconPreviewDark {
    public static final PreviewItem preview = new PreviewItem("com.priraro.liskov.core.designsystem.icon_NextInQueueIconPreview_null_DefaultGroup_NextInQueueIconPreview-Dark_1_null", "Default Group", "NextInQueueIconPreview - Dark", NextInQueuePreviewContent.content);
}
