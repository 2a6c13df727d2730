package app.insider.calendar

/** Effect asking for the app's notification settings page. */
object OpenSettings : ScreenEffect()
