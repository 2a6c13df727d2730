/*
 * Keeps one static c_2 built from a key ending "_1_null", the group "Default Group", a "- Dark"
 * name and PauseCircleIconLambda.preview.
 */
package app.designsystem.icon;

import fy.c_2;

public abstract class PauseCircleIconPreviewDark {
  public static final c_2 preview = new c_2(
      "com.priraro.liskov.core.designsystem.icon_PauseCircleIconPreview_null_DefaultGroup_PauseCircleIconPreview-Dark_1_null",
      "Default Group",
      "PauseCircleIconPreview - Dark",
      PauseCircleIconLambda.preview
  );
}
