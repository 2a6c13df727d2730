/*
 * Which dates a date range takes in; the generated date filters start from today.
 */
package app.context

enum class TimeWindow {
    STARTING_TODAY,
}
