/*
 * Fixed weekly bounds: START is WeeklyTime(FRIDAY, 18) and END is WeeklyTime(SUNDAY, 23).
 */
package app.hours;

import app.schedule.WeeklyTime;

import java.time.DayOfWeek;

public final class OpeningHours implements WeeklyHours {
    public static final WeeklyTime START = new WeeklyTime(DayOfWeek.FRIDAY, 18);

    public static final WeeklyTime END = new WeeklyTime(DayOfWeek.SUNDAY, 23);
}
