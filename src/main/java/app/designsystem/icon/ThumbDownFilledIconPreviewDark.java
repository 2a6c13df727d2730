/*
 * Defines a dark-variant BrowserComponent, grouped under Default Group as ThumbDownFilledIconPreview -
 * Dark, with content from Sponsor.content.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class ThumbDownFilledIconPreviewDark {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_ThumbDownFilledIconPreview_null_DefaultGroup_ThumbDownFilledIconPreview-Dark_1_null", "Default Group", "ThumbDownFilledIconPreview - Dark", Sponsor.content);
}
