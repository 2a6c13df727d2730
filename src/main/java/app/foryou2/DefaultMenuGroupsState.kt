package app.foryou2

/**
 * A navigation effect of the For You screen that opens an article.
 */
abstract class DefaultMenuGroupsState : ForYouEffect()
