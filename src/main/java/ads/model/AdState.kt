package ads.model

/**
 * Root of the states an ad slot goes through.
 */
sealed class AdState
