package app.feature.base

/**
 * An action sent from the paywall editor debug screen to its view model.
 */
abstract class UiAction
