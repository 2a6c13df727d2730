/*
 * Stops the player whenever something asks for it to be closed (the compact player's close button,
 * through the view model's onStop), for as long as the caller's coroutine lives: the caller's
 * onClose runs first (the player view model's media_close), then the player stops. One is made for
 * each player view model, so a close is handled once, by the view model that was asked. While none
 * observes (the global launch flag is off), a request stops the player at once.
 */
package playerusecase

import app.player.ui2.PlayerController
import kotlinx.coroutines.flow.MutableSharedFlow

class ObserveAndStopPlayerOnCloseRequestUseCase(private val playerController: PlayerController) {
    private val requests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun requestClose() {
        if (requests.subscriptionCount.value == 0) playerController.stop() else requests.tryEmit(Unit)
    }

    suspend operator fun invoke(onClose: suspend () -> Unit) {
        requests.collect {
            onClose()
            playerController.stop()
        }
    }
}
