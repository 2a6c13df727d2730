/*
 * Publishes one static BrowserComponent entry for the dark collapse icon preview from a key, two labels and a
 * lambda.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class CollapseIconCatalog {
  public static final BrowserComponent entry = new BrowserComponent(
      "com.priraro.liskov.core.designsystem.icon_CollapseIconPreview_null_DefaultGroup_CollapseIconPreview-Dark_1_null",
      "Default Group",
      "CollapseIconPreview - Dark",
      EpisodeToolbarComposables.lambda
  );
}
