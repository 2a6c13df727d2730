/*
 * Exposes the InfoIconButton preview entry under Interactive Icons, using ArticleEntityDao.content
 * as its body.
 */
package ui.compose.button;

import preview.PreviewItem;

public abstract class InfoIconButtonPreview {
    public static final PreviewItem previewInfo = new PreviewItem("com.priraro.liskov.core.ui.compose.button_InfoIconButtonPreview_null_InteractiveIcons_InfoIconButton_0_null", "Interactive Icons", "InfoIconButton", ArticleEntityDao.content);
}
