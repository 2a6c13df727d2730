/*
 * Holds one static BrowserComponent made from a fixed key string, the labels "Text" and "TypeScale14",
 * and TypeScale14Style.provider.
 */
package app.ui.typescale;

import weltatec.browser.BrowserComponent;

public abstract class TypeScale14Descriptor {
    public static final BrowserComponent descriptor = new BrowserComponent("com.priraro.liskov.core.ui.compose.text.preview_ComponentText_TextScale_14_Preview_null_Text_TypeScale14_0_null", "Text", "TypeScale14", TypeScale14Style.provider);
}
