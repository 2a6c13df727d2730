/*
 * Holds one static BrowserComponent, created at class initialization from a fixed string, the
 * labels Text and TypeScale13, and TypeScale13Preview.content.
 */
package typescale.preview;

import weltatec.browser.BrowserComponent;

public abstract class TypeScale13Previews {
   public static final BrowserComponent TYPE_SCALE_13_PREVIEW = new BrowserComponent("com.priraro.liskov.core.ui.compose.text.preview_ComponentText_TextScale_13_Preview_null_Text_TypeScale13_0_null", "Text", "TypeScale13", TypeScale13Preview.content);
}
