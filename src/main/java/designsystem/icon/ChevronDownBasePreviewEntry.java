/*
 * Registers the base down-chevron preview under the Static Icons group, pairing an id string and
 * display label with ChevronDownIconBasePreview's composable.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class ChevronDownBasePreviewEntry {
    public static final BrowserComponent entry = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_ChevronDownIconBasePreview_null_StaticIcons_ChevronDownIcon(Base)_0_null",
            "Static Icons", "ChevronDownIcon (Base)", ChevronDownIconBasePreview.composable);
}
