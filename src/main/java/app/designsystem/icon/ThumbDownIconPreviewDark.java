/*
 * Keeps one static c_2 built from a key ending "_1_null", the group "Default Group", a "- Dark"
 * name and ThumbDownIconLambda.preview.
 */
package app.designsystem.icon;

import fy.c_2;

public abstract class ThumbDownIconPreviewDark {
  public static final c_2 preview = new c_2(
      "com.priraro.liskov.core.designsystem.icon_ThumbDownIconPreview_null_DefaultGroup_ThumbDownIconPreview-Dark_1_null",
      "Default Group",
      "ThumbDownIconPreview - Dark",
      ThumbDownIconLambda.preview
  );
}
