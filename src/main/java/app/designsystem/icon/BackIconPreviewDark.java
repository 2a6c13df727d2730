/*
 * Keeps one static c_2 built from a "- Dark" key and name, the group "Default Group", and
 * AudioClickHandler.preview.
 */
package app.designsystem.icon;

import fy.c_2;

public abstract class BackIconPreviewDark {
  public static final c_2 preview = new c_2(
      "com.priraro.liskov.core.designsystem.icon_BackIconPreview_null_DefaultGroup_BackIconPreview-Dark_1_null",
      "Default Group",
      "BackIconPreview - Dark",
      AudioClickHandler.preview
  );
}
