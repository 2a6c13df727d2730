/*
 * Builds one browser entry for the dark variant of the base tick icon preview when the class is
 * initialized. The entry is filed under "Default Group" and backed by the shared instance of its
 * holder.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class TickIconBasePreviewEntry {
   public static final BrowserComponent entry;

   static {
      BrowserComponent component = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_TickIconBasePreview_null_DefaultGroup_TickIconBasePreview-Dark_1_null", "Default Group", "TickIconBasePreview - Dark", TickIconBasePreviewHolder.instance);
      entry = component;
   }
}
