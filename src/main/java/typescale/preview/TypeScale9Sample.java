/*
 * Holds one BrowserComponent constant for the TypeScale9 preview in group "Text", built with
 * FeatureFlags.kdoc.
 */
package typescale.preview;

import weltatec.browser.BrowserComponent;

public abstract class TypeScale9Sample {

    public static final BrowserComponent sample = new BrowserComponent("com.priraro.liskov.core.ui.compose.text.preview_ComponentText_TextScale_9_Preview_null_Text_TypeScale9_0_null", "Text", "TypeScale9", FeatureFlags.kdoc);
}
