/*
 * Dispatches one playlist repository operation by type. Types 0 and 1 run a block in a transaction
 * on the app database, type 2 loads entities and filters them, and other values run a transaction
 * on the DAO's database. Type 0 returns Unit; the other branches return what their call produces.
 */
package app.queue

import app.articledetail.ChevronDownIconStaticContent
import app.bootstrap.AppUtils
import app.content3.ConnectionAction
import app.continuation.ResetBlock
import app.coroutines10.DataStoreOps
import app.helpers.CommonUtils
import app.remoteconfig.RemoteConfigReader
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

internal class FilterEnabledContinuation(
    private val type: Int,
    private val repository: AudioPlaylistRepository,
) {
    suspend fun invoke(): Any {
        return when (type) {
            0 -> {
                DataStoreOps.withTransaction(
                    repository.appDatabase,
                    ResetBlock(repository, 15)
                )
                Unit
            }
            1 -> {
                DataStoreOps.withTransaction(
                    repository.appDatabase,
                    ChevronDownIconStaticContent(repository, 3)
                )
            }
            2 -> {
                // An empty result short-circuits to an empty list, skipping conversion and the
                // remote config lookup.
                val entities = repository.audioPlaylistDao.findById(1)
                if (entities.isNotEmpty()) {
                    val items = CommonUtils.toMediaItemList(entities)
                    // The remote config flag becomes filterHidden's third argument; the cast
                    // throws ClassCastException if the service is not a RemoteConfigReader.
                    AudioPlaylistRepository.filterHidden(
                        repository,
                        items,
                        (repository.calveRaService as RemoteConfigReader).getValue(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED)
                    )
                } else { emptyList() }
            }
            else -> {
                AppUtils.performTransaction(
                    repository.audioPlaylistDao.database,
                    true,
                    false,
                    ConnectionAction(2)
                )
            }
        }
    }
}
