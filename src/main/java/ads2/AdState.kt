package ads2

/**
 * Root of the states an ad slot goes through.
 */
sealed class AdState
