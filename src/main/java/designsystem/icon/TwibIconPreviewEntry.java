/*
 * Registers the Twib icon preview under Static Icons, pairing its id and label with
 * TwibIconPreview's composable.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class TwibIconPreviewEntry {
    public static final BrowserComponent entry = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_TwibIconPreview_null_StaticIcons_TwibIcon_0_null",
            "Static Icons", "TwibIcon", TwibIconPreview.composable);
}
