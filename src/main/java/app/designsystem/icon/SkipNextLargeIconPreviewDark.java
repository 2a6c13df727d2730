/*
 * Defines a dark-variant BrowserComponent, grouped under Default Group as SkipNextLargeIconPreview -
 * Dark, with content from CollectionItemHolder.content.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class SkipNextLargeIconPreviewDark {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_SkipNextLargeIconPreview_null_DefaultGroup_SkipNextLargeIconPreview-Dark_1_null", "Default Group", "SkipNextLargeIconPreview - Dark", CollectionItemHolder.content);
}
