/*
 * Holds one static BrowserComponent made from a fixed key string, the labels "Text" and "TypeScale11",
 * and TypeScale11Style.provider.
 */
package app.ui.typescale;

import weltatec.browser.BrowserComponent;

public abstract class TypeScale11Descriptor {
    public static final BrowserComponent descriptor = new BrowserComponent("com.priraro.liskov.core.ui.compose.text.preview_ComponentText_TextScale_11_Preview_null_Text_TypeScale11_0_null", "Text", "TypeScale11", TypeScale11Style.provider);
}
