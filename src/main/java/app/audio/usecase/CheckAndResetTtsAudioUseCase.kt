/*
 * Checks the narrated-article tracks of the playlist once the player starts and resets the stale
 * ones.
 */
package app.audio.usecase

fun interface CheckAndResetTtsAudioUseCase {
    suspend operator fun invoke()
}
