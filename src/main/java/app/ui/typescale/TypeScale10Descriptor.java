/*
 * Holds one static BrowserComponent built from a fixed key string, the labels "Text" and "TypeScale10",
 * and TypeScale10Style.provider.
 */
package app.ui.typescale;

import weltatec.browser.BrowserComponent;

public abstract class TypeScale10Descriptor {
    public static final BrowserComponent descriptor = new BrowserComponent("com.priraro.liskov.core.ui.compose.text.preview_ComponentText_TextScale_10_Preview_null_Text_TypeScale10_0_null", "Text", "TypeScale10", TypeScale10Style.provider);
}
