/*
 * Publishes one static BrowserComponent entry for PipRoundedIcon, made of a key string, two labels and a
 * preview lambda from another class.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class PipRoundedIconCatalog {
  public static final BrowserComponent entry = new BrowserComponent(
      "com.priraro.liskov.core.designsystem.icon_PipRoundedIconPreview_null_StaticIcons_PipRoundedIcon_0_null",
      "Static Icons",
      "PipRoundedIcon",
      MoreIconButtonPreviews.lambda
  );
}
