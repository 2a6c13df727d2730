/*
 * Registers the dark VolumeUpIconPreview as a BrowserComponent in the Default Group, backed by
 * VolumeUpIconPreviewSingletons.darkPreview.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class VolumeUpIconPreviewHolder {

    public static final BrowserComponent volumeUpPreviewInfo = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_VolumeUpIconPreview_null_DefaultGroup_VolumeUpIconPreview-Dark_1_null", "Default Group", "VolumeUpIconPreview - Dark", VolumeUpIconPreviewSingletons.darkPreview);
}
