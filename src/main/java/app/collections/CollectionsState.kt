package app.collections

/**
 * State of a screen that loads collections: still loading, failed on the network, or loaded
 * with its collections.
 */
abstract class CollectionsState
