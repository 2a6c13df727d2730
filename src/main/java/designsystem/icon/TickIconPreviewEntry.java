/*
 * Holds one static BrowserComponent with a long id, the labels "Static Icons" and "TickIcon
 * (Primary)", and TickIconPreviews.tickIconComponent.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class TickIconPreviewEntry {
    public static final BrowserComponent entry = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_TickIconPrimaryPreview_null_StaticIcons_TickIcon(Primary)_0_null", "Static Icons", "TickIcon (Primary)", TickIconPreviews.tickIconComponent);
}
