/*
 * Holds one BrowserComponent constant for the TypeScale7 preview in group "Text", built with
 * PaywallDebugState.kdoc.
 */
package typescale.preview;

import weltatec.browser.BrowserComponent;

public abstract class TypeScale7Sample {

    public static final BrowserComponent sample = new BrowserComponent("com.priraro.liskov.core.ui.compose.text.preview_ComponentText_TextScale_7_Preview_null_Text_TypeScale7_0_null", "Text", "TypeScale7", PaywallDebugState.kdoc);
}
