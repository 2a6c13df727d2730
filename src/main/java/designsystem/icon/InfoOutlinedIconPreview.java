/*
 * Holds the preview browser entry for the dark info-outlined icon preview in Default Group,
 * rendered by PlayerFlowCollector.previewContent.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class InfoOutlinedIconPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_InfoOutlinedIconPreview_null_DefaultGroup_InfoOutlinedIconPreview-Dark_1_null", "Default Group", "InfoOutlinedIconPreview - Dark", PlayerFlowCollector.previewContent);
}
