/*
 * Publishes one static c_2 entry that pairs a key string and two label strings with a preview
 * lambda held in another class.
 */
package app.designsystem.icon;

import fy.c_2;

public abstract class LabsLogoIconCatalog {
  public static final c_2 entry = new c_2(
      "com.priraro.liskov.core.designsystem.icon_LabsLogoIconPreview_null_StaticIcons_LabsLogoIcon_0_null",
      "Static Icons",
      "LabsLogoIcon",
      AppleLogoIconPreviewSingletons.lambda
  );
}
