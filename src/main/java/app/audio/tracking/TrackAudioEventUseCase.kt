/*
 * Sends one audio analytics event: its name, play mode, where the user acted, progress (-1.0 when
 * none), origin and trigger.
 */
package app.audio.tracking

fun interface TrackAudioEventUseCase {
    suspend operator fun invoke(
        eventName: String,
        playMode: String,
        interactionSource: String,
        progress: Double,
        origin: String,
        trigger: String?,
    )
}
