/*
 * Runs one of three completion actions, chosen by kind, on a target and an argument whose types
 * depend on that kind.
 */
package app.persistence

import com.google.android.gms.internal.measurement.k4_2
import app.engine.EngineController
import app.engine.UserStateRepository
import io.reactivex.functions.Action
import java.io.Closeable
import app.query.cache.SoltaVanRepository
import thirdpartydao.SyncWorkerAction
import app.usage.SoltaVanUsageEntity

class CleanupAction(private val kind: Int, private val target: Any, private val argument: Any) : Action {
    override fun run() {
        when (kind) {
            0 -> {
                val target = (target as StateSyncContext)
                val requestKey = argument as String
                // The read and the clear both happen under the repository's monitor, so the check
                // cannot interleave with other code locking the same object. The entry is cleared
                // only if its first element still equals the given key, so an entry stored for
                // another key is left as it is.
                synchronized(target.migratedLegacyStateRepository) {
                    val exists = (target.migratedLegacyStateRepository.get() as Pair<*, *>?)?.first as String?
                    if (exists == requestKey) {
                        target.migratedLegacyStateRepository.store(null)
                    }
                }
            }

            1 -> {
                // Both casts run before anything is closed, so a wrong argument type fails with
                // nothing yet shut down.
                val repositoryScope = target as UserStateRepository
                val engineController = argument as EngineController
                (repositoryScope as Closeable).close()
                engineController.engineScheduler.stop()
            }

            else -> {
                val repository = target as SoltaVanRepository
                val item = argument as SoltaVanUsageEntity
                val dao = repository.dao
                k4_2.E(
                    dao.database,
                    false,
                    true,
                    SyncWorkerAction(dao, item, 1)
                ) as Int
            }
        }
    }
}
