/*
 * Keeps one static BrowserComponent built from a key ending "_1_null", the group "Default Group", a "- Dark"
 * name and ThumbDownIconLambda.preview.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class ThumbDownIconPreviewDark {
  public static final BrowserComponent preview = new BrowserComponent(
      "com.priraro.liskov.core.designsystem.icon_ThumbDownIconPreview_null_DefaultGroup_ThumbDownIconPreview-Dark_1_null",
      "Default Group",
      "ThumbDownIconPreview - Dark",
      ThumbDownIconLambda.preview
  );
}
