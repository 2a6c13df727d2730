/*
 * Defines one PreviewItem in the Static Icons group named DeleteIcon, whose content is
 * GameItemAdapter.content.
 */
package app.designsystem.icon;

import app.designsystem.preview.PreviewItem;

public abstract class DeleteIconPreview {
    public static final PreviewItem preview = new PreviewItem("com.priraro.liskov.core.designsystem.icon_DeleteIconPreview_null_StaticIcons_DeleteIcon_0_null", "Static Icons", "DeleteIcon", GameItemAdapter.content);
}
