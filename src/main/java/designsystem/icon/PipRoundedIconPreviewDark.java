/*
 * Holds one static preview component built from an id string, the "Default Group" label, a display
 * label and PipRoundedIconPreviewComposables.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class PipRoundedIconPreviewDark {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_PipRoundedIconPreview_null_DefaultGroup_PipRoundedIconPreview-Dark_1_null", "Default Group", "PipRoundedIconPreview - Dark", PipRoundedIconPreviewComposables.content);
}
