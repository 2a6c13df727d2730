/*
 * Builds one browser entry for a variant of the warning icon preview when the class is
 * initialized. The entry is filed under "Static Icons" and backed by the shared instance of the
 * warning preview holder.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class WarningIconTokyoNewYorkPreviewEntry {
   public static final BrowserComponent entry;

   static {
      BrowserComponent component = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_WarningIconTokyoNewYorkPreview_null_StaticIcons_WarningIcon(Tokyo/NewYork)_0_null", "Static Icons", "WarningIcon (Tokyo/New York)", WarningIconPreviewHolder.instance);
      entry = component;
   }
}
