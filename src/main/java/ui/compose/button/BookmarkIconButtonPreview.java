/*
 * Exposes the BookmarkIconButton preview entry, grouped under Interactive Icons, with content
 * supplied by ChapterState.content.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class BookmarkIconButtonPreview {
    public static final BrowserComponent previewInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_BookmarkIconButtonPreview_null_InteractiveIcons_BookmarkIconButton_0_null", "Interactive Icons", "BookmarkIconButton", ChapterState.content);
}
