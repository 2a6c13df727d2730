package app.player.state

/**
 * An action that the large player's screen sends to its view model's handleAction.
 */
abstract class PlayerAction
