/*
 * Exposes the InfoIconButton preview entry under Interactive Icons, using ArticleEntityDao.content
 * as its body.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class InfoIconButtonPreview {
    public static final BrowserComponent previewInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_InfoIconButtonPreview_null_InteractiveIcons_InfoIconButton_0_null", "Interactive Icons", "InfoIconButton", ArticleEntityDao.content);
}
