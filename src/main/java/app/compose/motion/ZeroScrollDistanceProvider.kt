package app.compose.motion

/**
 * Provides a maximum scroll distance of zero.
 */
object ZeroScrollDistanceProvider : () -> Float {
    /**
     * Shared by every ScrollInfo.DEFAULT, because this is a single object.
     */
    override fun invoke(): Float {
        return 0F
    }
}
