/*
 * Runs one of several bookmark database jobs picked by stateId, pulling the AppDatabase,
 * BookmarkDao and BookmarkDatabaseHolder out of the untyped fields of source by cast. Each job
 * hands a SwitchFunction, chosen by its integer, to AppUtils.performTransaction on the DAO's or
 * holder's database. States 1 and 2 run their calls inside DataStoreOps.runInTransaction on the
 * AppDatabase. States 0 to 2 pass the flag pair (false, true) and return Unit, while state 3 and
 * the default pass (true, false) and return what performTransaction produced.
 */
package app.articles

import app.bookmarks.BookmarkDao
import app.bookmarks.BookmarkDatabaseHolder
import app.bootstrap.AppUtils
import app.coroutines10.DataStoreOps
import app.logging4.SubscriberRegistry
import app.podcast.detail.SwitchFunction
import app.textmenu2.Utils
import com.priraro.liskov.core.database.AppDatabase
import com.google.android.gms.internal.ads.pl_2

class CleanupCoroutine(
    private val source: pl_2,
    private val stateId: Int
) {

    suspend fun runCleanup(): Any? {
        when (stateId) {
            0 -> {
                val holder = source.d as BookmarkDatabaseHolder
                val lambda = SwitchFunction(12)
                // The result is discarded; this state returns Unit regardless.
                AppUtils.performTransaction(holder.database, false, true, lambda)
                return Unit
            }
            1 -> {
                // The DAO call runs before the holder call, both within the same runInTransaction
                // block.
                DataStoreOps.runInTransaction(source.b as AppDatabase) {
                    val dao = source.c as BookmarkDao
                    val lambda = SwitchFunction(8)
                    AppUtils.performTransaction(dao.database, false, true, lambda)
                    val holder = source.d as BookmarkDatabaseHolder
                    val lambda2 = SwitchFunction(12)
                    AppUtils.performTransaction(holder.database, false, true, lambda2)
                }
                return Unit
            }
            2 -> {
                DataStoreOps.runInTransaction(source.b as AppDatabase) {
                    val dao = source.c as BookmarkDao
                    val lambda = SwitchFunction(7)
                    val intResultNullable =
                        AppUtils.performTransaction(dao.database, false, true, lambda)
                    // The cast to Number throws if performTransaction returns null or a
                    // non-number, so this state depends on the lambda yielding a count, which is
                    // then combined with the log prefix by Utils.concatWithInt.
                    val deleted = (intResultNullable as Number).toInt()
                    val logger = SubscriberRegistry.lock
                    val message = Utils.concatWithInt(deleted, "Deleted orphaned bookmarks ")
                    logger.info(message)
                }
                return Unit
            }
            3 -> {
                val dao = source.c as BookmarkDao
                val lambda = SwitchFunction(6)
                // Unlike the states above, the performTransaction result is returned to the caller
                // instead of Unit.
                return AppUtils.performTransaction(dao.database, true, false, lambda)
            }
            else -> {
                // Any stateId other than 0 to 3, including negative values, lands here.
                val holder = source.d as BookmarkDatabaseHolder
                val lambda = SwitchFunction(11)
                return AppUtils.performTransaction(holder.database, true, false, lambda)
            }
        }
    }

}
