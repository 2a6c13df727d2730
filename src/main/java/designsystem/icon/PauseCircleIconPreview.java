/*
 * Holds one static BrowserComponent for the PauseCircleIcon entry in the "Static Icons" group,
 * built with MoveCallbackHolder.instance.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class PauseCircleIconPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_PauseCircleIconPreview_null_StaticIcons_PauseCircleIcon_0_null", "Static Icons", "PauseCircleIcon", MoveCallbackHolder.instance);
}
