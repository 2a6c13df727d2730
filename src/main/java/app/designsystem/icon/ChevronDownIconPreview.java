/*
 * Keeps one static BrowserComponent built from a preview key, the group "Static Icons", a display name and
 * LoadPodcastsContinuation.preview.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class ChevronDownIconPreview {
  public static final BrowserComponent preview = new BrowserComponent(
      "com.priraro.liskov.core.designsystem.icon_ChevronDownIconPrimaryPreview_null_StaticIcons_ChevronDownIcon(Primary)_0_null",
      "Static Icons",
      "ChevronDownIcon (Primary)",
      LoadPodcastsContinuation.preview
  );
}
