/*
 * Keeps one static BrowserComponent built from a "- Dark" key and name, the group "Default Group", and
 * AudioClickHandler.preview.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class BackIconPreviewDark {
  public static final BrowserComponent preview = new BrowserComponent(
      "com.priraro.liskov.core.designsystem.icon_BackIconPreview_null_DefaultGroup_BackIconPreview-Dark_1_null",
      "Default Group",
      "BackIconPreview - Dark",
      AudioClickHandler.preview
  );
}
