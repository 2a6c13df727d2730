package ads.model

/**
 * Root of the states of an ad view that a screen shows.
 */
sealed class AdViewState
