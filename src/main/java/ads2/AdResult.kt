package ads2

/**
 * Root of the results of loading an ad model.
 */
sealed class AdResult
