package app.paywall.lambdas

/**
 * An action of the paywall editor debug screen: the edited JSON changed, the editor mode changed,
 * or a discount and offer were picked.
 */
abstract class EditorAction
