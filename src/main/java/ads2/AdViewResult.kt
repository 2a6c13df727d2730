package ads2

/**
 * Root of the states of an ad view that a screen shows.
 */
sealed class AdViewResult
