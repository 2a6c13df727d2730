/*
 * Holds one static BrowserComponent built from an id string, the labels "Default Group" and
 * "SkipPreviousLargeIconPreview - Dark", and SkipPreviousLargeIconPreview.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class SkipPreviousLargeIconPreviewDarkInfo {
    public static final BrowserComponent info = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_SkipPreviousLargeIconPreview_null_DefaultGroup_SkipPreviousLargeIconPreview-Dark_1_null", "Default Group", "SkipPreviousLargeIconPreview - Dark", SkipPreviousLargeIconPreview.content);
}
