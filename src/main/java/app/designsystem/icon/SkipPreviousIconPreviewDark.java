/*
 * Keeps one static c_2 built from a key ending "_1_null", the group "Default Group", a "- Dark"
 * name and SkipPreviousIconLambda.preview.
 */
package app.designsystem.icon;

import fy.c_2;

public abstract class SkipPreviousIconPreviewDark {
  public static final c_2 preview = new c_2(
      "com.priraro.liskov.core.designsystem.icon_SkipPreviousIconPreview_null_DefaultGroup_SkipPreviousIconPreview-Dark_1_null",
      "Default Group",
      "SkipPreviousIconPreview - Dark",
      SkipPreviousIconLambda.preview
  );
}
