/*
 * Defines a dark-variant BrowserComponent, grouped under Default Group as NextInQueueIconPreview -
 * Dark, with content from NextInQueuePreviewContent.content.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class NextInQueueIconPreviewDark {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_NextInQueueIconPreview_null_DefaultGroup_NextInQueueIconPreview-Dark_1_null", "Default Group", "NextInQueueIconPreview - Dark", NextInQueuePreviewContent.content);
}
