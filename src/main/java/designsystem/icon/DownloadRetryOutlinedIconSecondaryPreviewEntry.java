/*
 * Builds one browser entry for the dark variant of the secondary outlined download-retry icon
 * preview when the class is initialized. The entry is filed under "Default Group" and backed by
 * the shared instance of its preview holder.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class DownloadRetryOutlinedIconSecondaryPreviewEntry {
   public static final BrowserComponent entry;

   static {
      BrowserComponent component = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_DownloadRetryOutlinedIconSecondaryPreview_null_DefaultGroup_DownloadRetryOutlinedIconSecondaryPreview-Dark_1_null", "Default Group", "DownloadRetryOutlinedIconSecondaryPreview - Dark", DownloadRetryOutlinedIconPreviewHolder.instance);
      entry = component;
   }
}
