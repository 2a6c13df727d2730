/*
 * Holds one static BrowserComponent built from an id string, the labels "Static Icons" and
 * "PauseIcon", and NoneState.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class PauseIconPreviewInfo {
    public static final BrowserComponent info = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_PauseIconPreview_null_StaticIcons_PauseIcon_0_null", "Static Icons", "PauseIcon", NoneState.content);
}
