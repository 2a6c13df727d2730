/*
 * Publishes one static c_2 entry for the dark tick icon preview: a key ending in index 1, two
 * labels and a preview lambda.
 */
package app.designsystem.icon;

import fy.c_2;

public abstract class TickIconEconomistRedPreviewCatalog {
  public static final c_2 entry = new c_2(
      "com.priraro.liskov.core.designsystem.icon_TickIconEconomistRedPreview_null_DefaultGroup_TickIconEconomistRedPreview-Dark_1_null",
      "Default Group",
      "TickIconEconomistRedPreview - Dark",
      TickIconPreviewSingletons.lambda
  );
}
