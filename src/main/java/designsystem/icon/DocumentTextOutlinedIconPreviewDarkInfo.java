/*
 * Holds one static BrowserComponent built from an id string, the labels "Default Group" and
 * "DocumentTextOutlinedIconPrimaryPreview - Dark", and
 * DocumentTextOutlinedIconPrimaryPreview.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class DocumentTextOutlinedIconPreviewDarkInfo {
    public static final BrowserComponent info = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_DocumentTextOutlinedIconPrimaryPreview_null_DefaultGroup_DocumentTextOutlinedIconPrimaryPreview-Dark_1_null", "Default Group", "DocumentTextOutlinedIconPrimaryPreview - Dark", DocumentTextOutlinedIconPrimaryPreview.content);
}
