/*
 * Builds one browser entry for the outlined sleep-timer icon preview when the class is
 * initialized. The entry is filed under "Static Icons" and backed by the shared instance of its
 * preview holder.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class SleepTimerOutlinedIconPreviewEntry {
   public static final BrowserComponent entry;

   static {
      BrowserComponent component = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_SleepTimerOutlinedIconPreview_null_StaticIcons_SleepTimerOutlinedIcon_0_null", "Static Icons", "SleepTimerOutlinedIcon", SleepTimerOutlinedIconPreviewHolder.instance);
      entry = component;
   }
}
