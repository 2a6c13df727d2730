/*
 * Registers the red variant of the tick icon preview under Static Icons as one static
 * BrowserComponent built from a key string, a label and a content singleton.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class TickIconEconomistRedPreviewEntry {
    public static final BrowserComponent previewEntry = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_TickIconEconomistRedPreview_null_StaticIcons_TickIcon(EconomistRed)_0_null", "Static Icons", "TickIcon (Northwind Red)", TickIconEconomistRedPreviewContent.INSTANCE);
}
