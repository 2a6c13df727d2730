/*
 * Holds static preview metadata for the inverse volume icon: identifier, group, display name
 * VolumeInverseIconButton and ProductStateMapper.content as its composable.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class VolumeInverseIconButtonPreviewInfo {
    public static final BrowserComponent previewInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_VolumeIconButtonInversePreview_null_InteractiveIcons_VolumeInverseIconButton_0_null", "Interactive Icons", "VolumeInverseIconButton", ProductStateMapper.content);
}
