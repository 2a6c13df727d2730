/*
 * Holds one BrowserComponent constant for the TypeScale2 preview in group "Text", built with
 * DaoGroupHolder.kdoc.
 */
package typescale.preview;

import weltatec.browser.BrowserComponent;

public abstract class TypeScale2Sample {

    public static final BrowserComponent sample = new BrowserComponent("com.priraro.liskov.core.ui.compose.text.preview_ComponentText_TextScale_2_Preview_null_Text_TypeScale2_0_null", "Text", "TypeScale2", DaoGroupHolder.kdoc);
}
