/*
 * Provides a single PreviewItem titled "WarningIconTokyoNewYorkPreview - Dark" in "Default Group",
 * rendered by WarningIconTokyoNewYorkDarkPreviewContent's content.
 */
package app.designsystem.icon;

import app.explore.PreviewItem;

public abstract class WarningIconTokyoNewYorkDarkPreview {
    public static final PreviewItem preview = new PreviewItem("com.priraro.liskov.core.designsystem.icon_WarningIconTokyoNewYorkPreview_null_DefaultGroup_WarningIconTokyoNewYorkPreview-Dark_1_null", "Default Group", "WarningIconTokyoNewYorkPreview - Dark", WarningIconTokyoNewYorkDarkPreviewContent.content);
}
