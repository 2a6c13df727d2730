/*
 * Publishes one static BrowserComponent entry for SearchIcon, built from a key, two labels and the lambda in
 * SearchIconPreviewSingletons.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class SearchIconCatalog {
  public static final BrowserComponent entry = new BrowserComponent(
      "com.priraro.liskov.core.designsystem.icon_SearchIconPreview_null_StaticIcons_SearchIcon_0_null",
      "Static Icons",
      "SearchIcon",
      SearchIconPreviewSingletons.lambda
  );
}
