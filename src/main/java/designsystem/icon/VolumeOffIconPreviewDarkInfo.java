/*
 * Holds one static BrowserComponent built from an id string, the labels "Default Group" and
 * "VolumeOffIconPreview - Dark", and VolumeOffIconDarkPreview.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class VolumeOffIconPreviewDarkInfo {
    public static final BrowserComponent info = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_VolumeOffIconPreview_null_DefaultGroup_VolumeOffIconPreview-Dark_1_null", "Default Group", "VolumeOffIconPreview - Dark", VolumeOffIconDarkPreview.content);
}
