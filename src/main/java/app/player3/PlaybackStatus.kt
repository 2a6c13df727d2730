package app.player3

/**
 * The player's playback status; Stopped is the status of a player that is not playing, with the
 * reason it stopped.
 */
interface PlaybackStatus
