/*
 * Stores the last listened position, to resume from.
 */
package app.audio.listen

fun interface SaveListenPositionUseCase {
    suspend operator fun invoke(position: Long)
}
