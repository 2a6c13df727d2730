/*
 * Holds one static BrowserComponent built from an id string, the labels "Default Group" and
 * "Replay10IconPreview - Dark", and Replay10IconPreview.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class Replay10IconPreviewDarkInfo {
    public static final BrowserComponent info = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_Replay10IconPreview_null_DefaultGroup_Replay10IconPreview-Dark_1_null", "Default Group", "Replay10IconPreview - Dark", Replay10IconPreview.content);
}
