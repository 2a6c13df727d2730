package app.playback4

/**
 * Which check found the player's queue out of step with the stored playlist.
 */
enum class DetectionType {
    HISTORY_CONSTRAINT,
    PLAYER_DB_MISMATCHED,
    NEXT_TRACK_EXPECTATION_MISMATCHED,
    AUTO_NEXT_TRACK_EXPECTATION_MISMATCHED,
}
