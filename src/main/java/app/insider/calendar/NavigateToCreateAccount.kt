package app.insider.calendar

/** Effect asking for the sign-up page (the auth web view in its create-account form). */
object NavigateToCreateAccount : ScreenEffect()
