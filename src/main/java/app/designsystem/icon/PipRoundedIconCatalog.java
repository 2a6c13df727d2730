/*
 * Publishes one static c_2 entry for PipRoundedIcon, made of a key string, two labels and a
 * preview lambda from another class.
 */
package app.designsystem.icon;

import fy.c_2;

public abstract class PipRoundedIconCatalog {
  public static final c_2 entry = new c_2(
      "com.priraro.liskov.core.designsystem.icon_PipRoundedIconPreview_null_StaticIcons_PipRoundedIcon_0_null",
      "Static Icons",
      "PipRoundedIcon",
      MoreIconButtonPreviews.lambda
  );
}
