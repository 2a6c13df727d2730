package app.explore.navigation

/**
 * A result delivered to the explore screen's state, such as the outcome of a search.
 */
abstract class ClearIconState
