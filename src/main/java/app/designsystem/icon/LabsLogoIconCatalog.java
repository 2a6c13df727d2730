/*
 * Publishes one static BrowserComponent entry that pairs a key string and two label strings with a preview
 * lambda held in another class.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class LabsLogoIconCatalog {
  public static final BrowserComponent entry = new BrowserComponent(
      "com.priraro.liskov.core.designsystem.icon_LabsLogoIconPreview_null_StaticIcons_LabsLogoIcon_0_null",
      "Static Icons",
      "LabsLogoIcon",
      AppleLogoIconPreviewSingletons.lambda
  );
}
