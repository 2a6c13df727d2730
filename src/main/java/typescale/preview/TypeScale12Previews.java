/*
 * Holds one static BrowserComponent, created at class initialization from a fixed string, the
 * labels Text and TypeScale12, and TypeScale12Preview.content.
 */
package typescale.preview;

import weltatec.browser.BrowserComponent;

public abstract class TypeScale12Previews {
   public static final BrowserComponent TYPE_SCALE_12_PREVIEW = new BrowserComponent("com.priraro.liskov.core.ui.compose.text.preview_ComponentText_TextScale_12_Preview_null_Text_TypeScale12_0_null", "Text", "TypeScale12", TypeScale12Preview.content);
}
