/*
 * Holds one BrowserComponent constant for the TypeScale1 preview in group "Text", built with
 * ChapterBodyItemsKt.kdoc.
 */
package typescale.preview;

import weltatec.browser.BrowserComponent;

public abstract class TypeScale1Sample {

    public static final BrowserComponent sample = new BrowserComponent("com.priraro.liskov.core.ui.compose.text.preview_ComponentText_TextScale_1_Preview_null_Text_TypeScale1_0_null", "Text", "TypeScale1", ChapterBodyItemsKt.kdoc);
}
