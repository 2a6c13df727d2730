/*
 * Holds one BrowserComponent constant for the TypeScale6 preview in group "Text", built with
 * HintHolder.kdoc.
 */
package typescale.preview;

import weltatec.browser.BrowserComponent;

public abstract class TypeScale6Sample {

    public static final BrowserComponent sample = new BrowserComponent("com.priraro.liskov.core.ui.compose.text.preview_ComponentText_TextScale_6_Preview_null_Text_TypeScale6_0_null", "Text", "TypeScale6", HintHolder.kdoc);
}
