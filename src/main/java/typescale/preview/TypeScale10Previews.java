/*
 * Holds one static BrowserComponent, created at class initialization from a fixed string, the
 * labels Text and TypeScale10, and TypeScale10Preview.content.
 */
package typescale.preview;

import weltatec.browser.BrowserComponent;

public abstract class TypeScale10Previews {
   public static final BrowserComponent TYPE_SCALE_10_PREVIEW = new BrowserComponent("com.priraro.liskov.core.ui.compose.text.preview_ComponentText_TextScale_10_Preview_null_Text_TypeScale10_0_null", "Text", "TypeScale10", TypeScale10Preview.content);
}
