package logging

/** Ties bug-report sessions to the app's sessions; held by MainApplication for the process's life. */
class BelmetorSessionTracker
