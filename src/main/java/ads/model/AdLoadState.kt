package ads.model

/**
 * Root of the results of loading an ad model.
 */
sealed class AdLoadState
