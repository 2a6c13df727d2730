/*
 * A weekday or a weekend day; the label names the splash animation asset of each.
 */
package calendar

enum class DayKind(val label: String) {
    WEEKDAY("weekday"),
    WEEKEND("weekend"),
}
