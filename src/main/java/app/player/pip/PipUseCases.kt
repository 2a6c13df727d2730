/*
 * The large player's picture-in-picture use cases, each over the shared PipStateRepository.
 */
package app.player.pip

class GetPipStateInfoUseCase(val repository: PipStateRepository)

class IsPipSupportedUseCase(val repository: PipStateRepository)

class UpdatePipModeStateUseCase(private val repository: PipStateRepository) {
    suspend operator fun invoke(isInPipMode: Boolean) {
        repository.setInPipMode(isInPipMode)
    }
}

/** Asks the picture-in-picture window to close (PlayerActivity finishes on it). */
class EmitPipCloseEventUseCase(private val repository: PipStateRepository) {
    suspend operator fun invoke() {
        repository.requestClose()
    }
}
