package app.foryou2

/**
 * A user interaction on the For You screen, sent to its view model.
 */
abstract class ForYouEvent
