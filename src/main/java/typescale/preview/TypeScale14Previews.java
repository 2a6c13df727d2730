/*
 * Holds one static BrowserComponent, created at class initialization from a fixed string, the
 * labels Text and TypeScale14, and TypeScale14Preview.content.
 */
package typescale.preview;

import weltatec.browser.BrowserComponent;

public abstract class TypeScale14Previews {
   public static final BrowserComponent TYPE_SCALE_14_PREVIEW = new BrowserComponent("com.priraro.liskov.core.ui.compose.text.preview_ComponentText_TextScale_14_Preview_null_Text_TypeScale14_0_null", "Text", "TypeScale14", TypeScale14Preview.content);
}
