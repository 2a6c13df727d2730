/*
 * Holds one preview catalog entry, the dark ThumbUp icon preview in the "Default Group", with its
 * id, name and TextComposable singleton.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class ThumbUpIconPreviewData {
   public static final BrowserComponent thumbUpIconPreview = new BrowserComponent(
      "com.priraro.liskov.core.designsystem.icon_ThumbUpIconPreview_null_DefaultGroup_ThumbUpIconPreview-Dark_1_null",
      "Default Group",
      "ThumbUpIconPreview - Dark",
      TextComposable.INSTANCE
   );
}
