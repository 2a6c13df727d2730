package app.main

/**
 * An event that the main activity's view model handles: a deep link to open, an event detail to
 * launch, the splash screen's animation state, or the end of a subscription's grace period.
 */
abstract class Event
