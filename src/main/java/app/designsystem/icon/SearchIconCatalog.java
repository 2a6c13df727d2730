/*
 * Publishes one static c_2 entry for SearchIcon, built from a key, two labels and the lambda in
 * SearchIconPreviewSingletons.
 */
package app.designsystem.icon;

import fy.c_2;

public abstract class SearchIconCatalog {
  public static final c_2 entry = new c_2(
      "com.priraro.liskov.core.designsystem.icon_SearchIconPreview_null_StaticIcons_SearchIcon_0_null",
      "Static Icons",
      "SearchIcon",
      SearchIconPreviewSingletons.lambda
  );
}
