/*
 * Returns a connection callback that hands the rows to one DAO helper chosen by kind: 0 creates
 * tasks, 1 updates files, any other value removes tasks.
 */
package app.download.db

import androidx.sqlite.SQLiteConnection as SqlConnection

fun <T> BatchSaveTasks(dao: DownloadDao, rows: List<T>, kind: Int): (SqlConnection) -> Unit = { con ->
    when (kind) {
        0 -> {
            dao.taskFactory.createAll(con, rows)
        }

        1 -> {
            dao.fileUpdater.updateAll(con, rows)
        }

        else -> {
            dao.taskRemover.removeAll(con, rows)
        }
    }
}
