/*
 * Publishes one static c_2 entry for the dark collapse icon preview from a key, two labels and a
 * lambda.
 */
package app.designsystem.icon;

import fy.c_2;

public abstract class CollapseIconCatalog {
  public static final c_2 entry = new c_2(
      "com.priraro.liskov.core.designsystem.icon_CollapseIconPreview_null_DefaultGroup_CollapseIconPreview-Dark_1_null",
      "Default Group",
      "CollapseIconPreview - Dark",
      EpisodeToolbarComposables.lambda
  );
}
