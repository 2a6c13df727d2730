/*
 * Publishes one static BrowserComponent entry for the dark tick icon preview: a key ending in index 1, two
 * labels and a preview lambda.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class TickIconEconomistRedPreviewCatalog {
  public static final BrowserComponent entry = new BrowserComponent(
      "com.priraro.liskov.core.designsystem.icon_TickIconEconomistRedPreview_null_DefaultGroup_TickIconEconomistRedPreview-Dark_1_null",
      "Default Group",
      "TickIconEconomistRedPreview - Dark",
      TickIconPreviewSingletons.lambda
  );
}
