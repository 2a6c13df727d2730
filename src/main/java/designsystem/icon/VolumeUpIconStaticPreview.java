/*
 * Static BrowserComponent descriptor in the "Static Icons" group, titled "VolumeUpIcon", using
 * VolumeUpIconStaticPreviewContent.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class VolumeUpIconStaticPreview {
    public static final BrowserComponent descriptor = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_VolumeUpIconPreview_null_StaticIcons_VolumeUpIcon_0_null", "Static Icons", "VolumeUpIcon", VolumeUpIconStaticPreviewContent.content);
}
