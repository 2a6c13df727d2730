/*
 * Keeps one static c_2 built from a preview key, the group "Static Icons", a display name and
 * LoadPodcastsContinuation.preview.
 */
package app.designsystem.icon;

import fy.c_2;

public abstract class ChevronDownIconPreview {
  public static final c_2 preview = new c_2(
      "com.priraro.liskov.core.designsystem.icon_ChevronDownIconPrimaryPreview_null_StaticIcons_ChevronDownIcon(Primary)_0_null",
      "Static Icons",
      "ChevronDownIcon (Primary)",
      LoadPodcastsContinuation.preview
  );
}
