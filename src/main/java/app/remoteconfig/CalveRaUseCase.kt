/*
 * Each execute call opts the config source in by passing true to setOptedIn.
 */
package app.remoteconfig

import app.remoteconfig2.RemoteConfigSource

// Both values of variant construct the use case the same way.
class CalveRaUseCase(val calveRaRepository: RemoteConfigSource, variant: Int) {
    suspend fun execute() {
        calveRaRepository.setOptedIn(true)
    }
}
