/*
 * Holds one preview catalog entry for the Singapore warning icon under "Static Icons", with its
 * id, display name and IconPreviewAt singleton.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class WarningIconSingaporePreviewData {
   public static final BrowserComponent warningIconSingaporePreview = new BrowserComponent(
      "com.priraro.liskov.core.designsystem.icon_WarningIconSingaporePreview_null_StaticIcons_WarningIcon(Singapore)_0_null",
      "Static Icons",
      "WarningIcon (Singapore)",
      IconPreviewAt.INSTANCE
   );
}
