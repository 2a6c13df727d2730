/*
 * Keeps one static BrowserComponent built from a key ending "_1_null", the group "Default Group", a "- Dark"
 * display name and AudioQueueController.preview.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class DocumentTextIconPreviewDark {
  public static final BrowserComponent preview = new BrowserComponent(
      "com.priraro.liskov.core.designsystem.icon_DocumentTextIconPrimaryPreview_null_DefaultGroup_DocumentTextIconPrimaryPreview-Dark_1_null",
      "Default Group",
      "DocumentTextIconPrimaryPreview - Dark",
      AudioQueueController.preview
  );
}
