package app.insider.calendar

/**
 * One-off effects of the insider calendar screen (errors, messages, navigation), which the
 * screen's fragment collects and acts on once each.
 */
sealed class ScreenEffect
