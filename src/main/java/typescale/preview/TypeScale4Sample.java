/*
 * Holds one BrowserComponent constant for the TypeScale4 preview in group "Text", built with
 * PlaybackCaption.kdoc.
 */
package typescale.preview;

import weltatec.browser.BrowserComponent;

public abstract class TypeScale4Sample {

    public static final BrowserComponent sample = new BrowserComponent("com.priraro.liskov.core.ui.compose.text.preview_ComponentText_TextScale_4_Preview_null_Text_TypeScale4_0_null", "Text", "TypeScale4", PlaybackCaption.kdoc);
}
