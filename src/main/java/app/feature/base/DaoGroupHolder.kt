package app.feature.base

/**
 * A one-off effect of the paywall editor debug screen, such as sharing its JSON.
 */
abstract class DaoGroupHolder
