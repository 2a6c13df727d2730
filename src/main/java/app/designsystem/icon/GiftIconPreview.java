/*
 * Keeps one static BrowserComponent built from a key, the group "Static Icons", the name "GiftIcon" and
 * GiftIconLambda.preview.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class GiftIconPreview {
  public static final BrowserComponent preview = new BrowserComponent(
      "com.priraro.liskov.core.designsystem.icon_GiftIconPreview_null_StaticIcons_GiftIcon_0_null"
      ,"Static Icons"
      ,"GiftIcon"
      ,GiftIconLambda.preview
  );
}
