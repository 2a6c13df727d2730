/*
 * Defines a dark-variant BrowserComponent, grouped under Default Group as ChevronDownIconPrimaryPreview
 * - Dark, with content from ArticleMetadata.content.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class ChevronDownIconPrimaryPreviewDark {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_ChevronDownIconPrimaryPreview_null_DefaultGroup_ChevronDownIconPrimaryPreview-Dark_1_null", "Default Group", "ChevronDownIconPrimaryPreview - Dark", ArticleMetadata.content);
}
