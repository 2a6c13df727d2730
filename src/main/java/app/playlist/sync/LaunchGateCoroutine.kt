/*
 * Runs one of four repository operations picked by caseIndex. Cases 0 and 1 run blocks in a
 * database transaction, and only case 1 returns the block's result. Case 2 maps stored playlist
 * entries to models and filters them using a cached remote-config flag. Any other value hands a
 * statement block to a helper on the DAO's database.
 */
package app.playlist.sync

import app.database.DatabaseTransactions
import app.mappers.PlaylistMappers
import app.queries.RepositoryQueryBlock
import app.remoteconfig3.FeatureFlagsImpl
import app.repository.RepositoryBlock
import app.statements.StatementBlock
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.android.gms.internal.measurement.k4_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class LaunchGateCoroutine(
    private val tracker: AudioPlaylistRepository,
    private val caseIndex: Int,
) {

    suspend operator fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                DatabaseTransactions.withTransaction(tracker.appDatabase, RepositoryBlock(tracker, 18))
                return Unit
            }
            1 -> {
                return DatabaseTransactions.withTransaction(tracker.appDatabase, RepositoryQueryBlock(tracker, 5))
            }
            2 -> {
                val list = tracker.audioPlaylistDao.findByState(1)
                // With no rows the method returns an empty list without mapping anything or
                // reading the flag.
                if (list.isEmpty().not()) {
                    val response = PlaylistMappers.toModels(list)
                    // The flag is read from the cached remote config, so the lookup does not
                    // suspend here.
                    return tracker.filterTracks(
                        response,
                        (tracker.calveRaService as FeatureFlagsImpl)
                            .isEnabledCached(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED)
                    )
                }
                return emptyList<Any?>()
            }

            else -> {
                val dao = tracker.audioPlaylistDao
                // The helper takes the continuation as its first argument.
                return suspendCoroutineUninterceptedOrReturn { continuation ->
                    k4_2.G(continuation, dao.database, true, false, StatementBlock(15))
                }
            }
        }
    }
}
