package app.foryou2

/**
 * A one-off effect of the For You screen, such as navigating to a topic or starting audio.
 */
abstract class ForYouEffect
