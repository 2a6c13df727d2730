/*
 * Registers one PreviewItem, "TickIconBasePreview - Dark" in "Default Group", backed by
 * TickIconBaseDarkPreviewContent's content lambda.
 */
package app.designsystem.icon;

import app.explore.PreviewItem;

public abstract class TickIconBaseDarkPreview {
    public static final PreviewItem preview = new PreviewItem("com.priraro.liskov.core.designsystem.icon_TickIconBasePreview_null_DefaultGroup_TickIconBasePreview-Dark_1_null", "Default Group", "TickIconBasePreview - Dark", TickIconBaseDarkPreviewContent.content);
}
