/*
 * Holds one BrowserComponent constant for the TypeScale3 preview in group "Text", built with
 * ButtonComposables.kdoc.
 */
package typescale.preview;

import weltatec.browser.BrowserComponent;

public abstract class TypeScale3Sample {

    public static final BrowserComponent sample = new BrowserComponent("com.priraro.liskov.core.ui.compose.text.preview_ComponentText_TextScale_3_Preview_null_Text_TypeScale3_0_null", "Text", "TypeScale3", ButtonComposables.kdoc);
}
