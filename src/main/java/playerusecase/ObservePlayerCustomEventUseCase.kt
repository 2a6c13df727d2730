/*
 * Follows the custom events the player sends (a track to play from a notification or widget) for
 * as long as the caller's coroutine lives.
 */
package playerusecase

fun interface ObservePlayerCustomEventUseCase {
    suspend operator fun invoke()
}
