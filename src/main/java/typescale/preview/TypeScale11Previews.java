/*
 * Holds one static BrowserComponent, created at class initialization from a fixed string, the
 * labels Text and TypeScale11, and TypeScale11Preview.content.
 */
package typescale.preview;

import weltatec.browser.BrowserComponent;

public abstract class TypeScale11Previews {
   public static final BrowserComponent TYPE_SCALE_11_PREVIEW = new BrowserComponent("com.priraro.liskov.core.ui.compose.text.preview_ComponentText_TextScale_11_Preview_null_Text_TypeScale11_0_null", "Text", "TypeScale11", TypeScale11Preview.content);
}
