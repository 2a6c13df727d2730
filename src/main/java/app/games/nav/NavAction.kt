package app.games.nav

/**
 * A navigation the games screen asks its host to perform.
 */
abstract class NavAction
