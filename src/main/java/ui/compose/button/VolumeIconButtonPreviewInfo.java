/*
 * Holds static preview metadata that ties the volume icon's identifier, the "Interactive Icons"
 * group and its display name to ContinuationStateMachine.content.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class VolumeIconButtonPreviewInfo {
    public static final BrowserComponent previewInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_VolumeIconButtonPreview_null_InteractiveIcons_VolumeIconButton_0_null", "Interactive Icons", "VolumeIconButton", ContinuationStateMachine.content);
}
