/*
 * Keeps one static c_2 built from a key ending "_1_null", the group "Default Group", a "- Dark"
 * display name and AudioQueueController.preview.
 */
package app.designsystem.icon;

import fy.c_2;

public abstract class DocumentTextIconPreviewDark {
  public static final c_2 preview = new c_2(
      "com.priraro.liskov.core.designsystem.icon_DocumentTextIconPrimaryPreview_null_DefaultGroup_DocumentTextIconPrimaryPreview-Dark_1_null",
      "Default Group",
      "DocumentTextIconPrimaryPreview - Dark",
      AudioQueueController.preview
  );
}
