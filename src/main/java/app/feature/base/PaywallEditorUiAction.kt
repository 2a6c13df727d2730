package app.feature.base

/**
 * An action of the paywall editor debug screen that changes the product being edited.
 */
abstract class PaywallEditorUiAction
