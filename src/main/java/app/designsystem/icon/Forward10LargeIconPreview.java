/*
 * Defines one PreviewItem in the Static Icons group named Forward10LargeIcon, drawn by
 * Forward10LargePreviewContent.content.
 */
package app.designsystem.icon;

import app.designsystem.preview.PreviewItem;

public abstract class Forward10LargeIconPreview {
    public static final PreviewItem preview = new PreviewItem("com.priraro.liskov.core.designsystem.icon_Forward10LargeIconPreview_null_StaticIcons_Forward10LargeIcon_0_null", "Static Icons", "Forward10LargeIcon", Forward10LargePreviewContent.content);
}
