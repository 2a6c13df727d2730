/*
 * Holds one BrowserComponent constant for the TypeScale5 preview in group "Text", built with
 * ItemsSource.kdoc.
 */
package typescale.preview;

import weltatec.browser.BrowserComponent;

public abstract class TypeScale5Sample {

    public static final BrowserComponent sample = new BrowserComponent("com.priraro.liskov.core.ui.compose.text.preview_ComponentText_TextScale_5_Preview_null_Text_TypeScale5_0_null", "Text", "TypeScale5", ItemsSource.kdoc);
}
