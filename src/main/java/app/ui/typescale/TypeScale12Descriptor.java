/*
 * Holds one static BrowserComponent made from a fixed key string, the labels "Text" and "TypeScale12",
 * and TypeScale12Style.provider.
 */
package app.ui.typescale;

import weltatec.browser.BrowserComponent;

public abstract class TypeScale12Descriptor {
    public static final BrowserComponent descriptor = new BrowserComponent("com.priraro.liskov.core.ui.compose.text.preview_ComponentText_TextScale_12_Preview_null_Text_TypeScale12_0_null", "Text", "TypeScale12", TypeScale12Style.provider);
}
