/*
 * Holds one static BrowserComponent built from an id string, the labels "Static Icons" and
 * "BookmarkFilledIcon", and ChevronDownIconPrimaryContent.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class BookmarkFilledIconPreviewInfo {
    public static final BrowserComponent info = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_BookmarkFilledIconPreview_null_StaticIcons_BookmarkFilledIcon_0_null", "Static Icons", "BookmarkFilledIcon", ChevronDownIconPrimaryContent.content);
}
