/*
 * Builds one browser entry for the saved-badge icon preview when the class is initialized, and
 * files it under "Static Icons" with the label "SavedBadgeIcon".
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class SavedBadgeIconPreviewEntry {
   public static final BrowserComponent entry;

   static {
      BrowserComponent component = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_SavedBadgeIconPreview_null_StaticIcons_SavedBadgeIcon_0_null", "Static Icons", "SavedBadgeIcon", CtaData.instance);
      entry = component;
   }
}
