package playback

/**
 * The player's speed choices, slowest first; multiplier is the rate handed to the player and
 * label the text the speed picker shows.
 */
enum class PlaybackSpeed(val multiplier: Float, val label: String) {
    SPEED_0_5X(0.5f, "0.5x"),
    SPEED_0_75X(0.75f, "0.75x"),
    SPEED_1X(1.0f, "1x"),
    SPEED_1_25X(1.25f, "1.25x"),
    SPEED_1_5X(1.5f, "1.5x"),
    SPEED_2X(2.0f, "2x"),
    ;

    companion object {
        /** The speed of [speed] times, else 1x. */
        fun fromSpeedOrDefault(speed: Float): PlaybackSpeed = entries.firstOrNull { it.multiplier == speed } ?: SPEED_1X
    }
}
