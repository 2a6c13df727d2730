/*
 * Keeps one static c_2 built from a key, the group "Static Icons", the name "GiftIcon" and
 * GiftIconLambda.preview.
 */
package app.designsystem.icon;

import fy.c_2;

public abstract class GiftIconPreview {
  public static final c_2 preview = new c_2(
      "com.priraro.liskov.core.designsystem.icon_GiftIconPreview_null_StaticIcons_GiftIcon_0_null"
      ,"Static Icons"
      ,"GiftIcon"
      ,GiftIconLambda.preview
  );
}
