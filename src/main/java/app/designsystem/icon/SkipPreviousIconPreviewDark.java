/*
 * Keeps one static BrowserComponent built from a key ending "_1_null", the group "Default Group", a "- Dark"
 * name and SkipPreviousIconLambda.preview.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class SkipPreviousIconPreviewDark {
  public static final BrowserComponent preview = new BrowserComponent(
      "com.priraro.liskov.core.designsystem.icon_SkipPreviousIconPreview_null_DefaultGroup_SkipPreviousIconPreview-Dark_1_null",
      "Default Group",
      "SkipPreviousIconPreview - Dark",
      SkipPreviousIconLambda.preview
  );
}
