/*
 * Publishes one static c_2 entry for CalendarMonthRoundedIcon, combining a key string and two
 * labels with a lambda taken from another class.
 */
package app.designsystem.icon;

import fy.c_2;

public abstract class CalendarMonthRoundedIconCatalog {
  public static final c_2 entry = new c_2(
      "com.priraro.liskov.core.designsystem.icon_CalendarMonthRoundedIconPreview_null_StaticIcons_CalendarMonthRoundedIcon_0_null",
      "Static Icons",
      "CalendarMonthRoundedIcon",
      EpisodeCardFlyTitleComposables.lambda
  );
}
