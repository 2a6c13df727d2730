/*
 * Holds one preview catalog entry for the primary chevron-up icon: an id string, the "Static
 * Icons" group, a display name, and the ToolbarVariant singleton.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class ChevronUpIconPrimaryPreviewData {
   public static final BrowserComponent chevronUpIconPrimaryPreview = new BrowserComponent(
      "com.priraro.liskov.core.designsystem.icon_ChevronUpIconPrimaryPreview_null_StaticIcons_ChevronUpIcon(Primary)_0_null",
      "Static Icons",
      "ChevronUpIcon (Primary)",
      ToolbarVariant.INSTANCE
   );
}
