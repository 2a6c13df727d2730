/*
 * Defines one static BrowserComponent descriptor in "Default Group", titled
 * "BookmarkRoundedIconPreview - Dark", with content from BookmarkRoundedIconDarkPreviewContent.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class BookmarkRoundedIconDarkPreview {
    public static final BrowserComponent descriptor = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_BookmarkRoundedIconPreview_null_DefaultGroup_BookmarkRoundedIconPreview-Dark_1_null", "Default Group", "BookmarkRoundedIconPreview - Dark", BookmarkRoundedIconDarkPreviewContent.content);
}
