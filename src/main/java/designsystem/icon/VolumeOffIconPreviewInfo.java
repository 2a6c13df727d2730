/*
 * Holds one static BrowserComponent built from an id string, the labels "Static Icons" and
 * "VolumeOffIcon", and VolumeOffIconStaticPreview.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class VolumeOffIconPreviewInfo {
    public static final BrowserComponent info = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_VolumeOffIconPreview_null_StaticIcons_VolumeOffIcon_0_null", "Static Icons", "VolumeOffIcon", VolumeOffIconStaticPreview.content);
}
