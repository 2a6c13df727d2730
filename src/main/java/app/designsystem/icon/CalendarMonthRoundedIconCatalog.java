/*
 * Publishes one static BrowserComponent entry for CalendarMonthRoundedIcon, combining a key string and two
 * labels with a lambda taken from another class.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class CalendarMonthRoundedIconCatalog {
  public static final BrowserComponent entry = new BrowserComponent(
      "com.priraro.liskov.core.designsystem.icon_CalendarMonthRoundedIconPreview_null_StaticIcons_CalendarMonthRoundedIcon_0_null",
      "Static Icons",
      "CalendarMonthRoundedIcon",
      EpisodeCardFlyTitleComposables.lambda
  );
}
