/*
 * Keeps one static BrowserComponent built from a key ending "_1_null", the group "Default Group", a "- Dark"
 * name and PauseCircleIconLambda.preview.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class PauseCircleIconPreviewDark {
  public static final BrowserComponent preview = new BrowserComponent(
      "com.priraro.liskov.core.designsystem.icon_PauseCircleIconPreview_null_DefaultGroup_PauseCircleIconPreview-Dark_1_null",
      "Default Group",
      "PauseCircleIconPreview - Dark",
      PauseCircleIconLambda.preview
  );
}
