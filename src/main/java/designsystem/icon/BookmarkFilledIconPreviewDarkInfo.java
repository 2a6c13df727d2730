/*
 * Holds one static BrowserComponent built from an id string, the labels "Default Group" and
 * "BookmarkFilledIconPreview - Dark", and ChannelState.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class BookmarkFilledIconPreviewDarkInfo {
    public static final BrowserComponent info = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_BookmarkFilledIconPreview_null_DefaultGroup_BookmarkFilledIconPreview-Dark_1_null", "Default Group", "BookmarkFilledIconPreview - Dark", ChannelState.content);
}
