/*
 * Holds one static BrowserComponent made from a fixed key string, the labels "Text" and "TypeScale13",
 * and TypeScale13Style.provider.
 */
package app.ui.typescale;

import weltatec.browser.BrowserComponent;

public abstract class TypeScale13Descriptor {
    public static final BrowserComponent descriptor = new BrowserComponent("com.priraro.liskov.core.ui.compose.text.preview_ComponentText_TextScale_13_Preview_null_Text_TypeScale13_0_null", "Text", "TypeScale13", TypeScale13Style.provider);
}
