/*
 * Holds one BrowserComponent constant for the TypeScale8 preview in group "Text", built with
 * LiskovThemeTokens.kdoc.
 */
package typescale.preview;

import weltatec.browser.BrowserComponent;

public abstract class TypeScale8Sample {

    public static final BrowserComponent sample = new BrowserComponent("com.priraro.liskov.core.ui.compose.text.preview_ComponentText_TextScale_8_Preview_null_Text_TypeScale8_0_null", "Text", "TypeScale8", LiskovThemeTokens.kdoc);
}
