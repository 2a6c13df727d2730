/*
 * Holds a single BrowserComponent in the "Static Icons" group, titled "BookmarkRoundedIcon", whose
 * content is BookmarkRoundedIconStaticPreviewContent.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class BookmarkRoundedIconStaticPreview {
    public static final BrowserComponent descriptor = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_BookmarkRoundedIconPreview_null_StaticIcons_BookmarkRoundedIcon_0_null", "Static Icons", "BookmarkRoundedIcon", BookmarkRoundedIconStaticPreviewContent.content);
}
