/*
 * Stops the player whenever something asks for it to be closed, for as long as the caller's
 * coroutine lives.
 */
package playerusecase

fun interface ObserveAndStopPlayerOnCloseRequestUseCase {
    suspend operator fun invoke()
}
