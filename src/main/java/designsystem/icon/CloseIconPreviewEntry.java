/*
 * Builds one browser entry for the close icon preview when the class is initialized, and files it
 * under "Static Icons" with the label "CloseIcon".
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class CloseIconPreviewEntry {
   public static final BrowserComponent entry;

   static {
      BrowserComponent component = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_CloseIconPreview_null_StaticIcons_CloseIcon_0_null", "Static Icons", "CloseIcon", PlaybackSpeedOption.instance);
      entry = component;
   }
}
