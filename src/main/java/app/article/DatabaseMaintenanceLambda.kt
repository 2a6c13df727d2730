/*
 * Suspend function that performs one database operation on a BookmarkLocalDataSource, picked by
 * the mode, and ignores its coroutine scope argument. Each branch casts one field of the data
 * source to the type it needs, so a field holding something else throws ClassCastException. Modes
 * 0, 1 and 2 return Unit; the others return the result of the call they make.
 */
package app.article

import app.article.state.BookmarkQueryLambda
import app.asyncactions.BookmarkLocalDataSource
import app.dao.ArticleDao
import app.dao.BookmarkDao
import app.database.DatabaseHolder
import com.priraro.liskov.core.database.AppDatabase
import com.google.android.gms.internal.measurement.k4_2
import kotlinx.coroutines.CoroutineScope

/**
 * Runs one of the local data source's database operations, chosen by the mode.
 */
class DatabaseMaintenanceLambda(
    val localDataSource: BookmarkLocalDataSource,
    val mode: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (mode) {
            0 -> {
                val dao = localDataSource.dao as BookmarkDao
                // Same call as modes 3 to 5, but with the two flags swapped to false, true.
                k4_2.G(dao.db, false, true, BookmarkQueryLambda(27))
                Unit
            }
            1 -> {
                // Modes 1 and 2 run a StateHolder inside a transaction and differ only in its last
                // argument, 0 or 1.
                DatabaseHolder.runTransaction(
                    localDataSource.database as AppDatabase,
                    StateHolder(
                        localDataSource,
                        null,
                        0
                    )
                )
                Unit
            }
            2 -> {
                DatabaseHolder.runTransaction(
                    localDataSource.database as AppDatabase,
                    StateHolder(
                        localDataSource,
                        null,
                        1
                    )
                )
                Unit
            }
            3 -> {
                val articleDao = localDataSource.articleDao as ArticleDao
                k4_2.G(articleDao.db, true, false, BookmarkQueryLambda(21))
            }
            4 -> {
                val dao = localDataSource.dao as BookmarkDao
                k4_2.G(dao.db, true, false, BookmarkQueryLambda(26))
            }
            else -> {
                val articleDao = localDataSource.articleDao as ArticleDao
                k4_2.G(articleDao.db, true, false, BookmarkQueryLambda(20))
            }
        }


    }


}
