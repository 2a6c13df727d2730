package app.player.debug

/**
 * Shared callback whose [kind] selects what it does: ignore its argument, switch the debug state to
 * a sample video, or set semantics properties on the given receiver.
 */
class DispatchLambda(private val kind: Int) : Function1<Any?, Any> {

    /**
     * The argument is only cast in kinds that use it; a wrong type throws ClassCastException.
     */
    override fun invoke(value: Any?): Any {
        when (kind) {
            // These kinds ignore the argument and return Unit.
            0, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 22, 23, 24, 26 -> Unit

            // The only kind that returns a value: a copy of the state showing the second sample
            // VOD source.
            1 -> return (value as VideoPlayerDebugUiState).copy(
                videoDebugState = VideoDebugSuccess(SampleVideoSources.vodSampleTwo),
            )

            17 -> wn.b0_2.x(value as wn.e0_2, -15.0f)

            18 -> wn.b0_2.x(value as wn.e0_2, -14.0f)

            19 -> {
                wn.b0_2.w(value as wn.e0_2)
                wn.b0_2.x(value, -16.0f)
            }

            20 -> wn.c0_2.a(value as wn.e0_2)

            21 -> wn.b0_2.w(value as wn.e0_2)

            25 -> wn.b0_2.x(value as wn.e0_2, -6.0f)

            27 -> wn.b0_2.x(value as wn.e0_2, -10.0f)

            28 -> wn.b0_2.x(value as wn.e0_2, -9.0f)

            else -> {
                wn.b0_2.x(value as wn.e0_2, -8.0f)
                wn.c0_2.a(value)
            }
        }
        // Every kind except 1 returns Unit.
        return Unit
    }

}
