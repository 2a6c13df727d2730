package player

/**
 * A control pressed on the player (play, seek, next, mute, captions ...); the press's
 * interactionSource travels with each.
 */
abstract class PlayerAction
