/*
 * Holds a Room upsert adapter for file_download_task rows. The insert half writes all eleven
 * columns of a task. The update half rewrites the same columns for the row whose url matches the
 * entity's url.
 */
package app.download.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import app.download4.FileDownloadTaskEntity

public class DownloadCache public constructor(
  private val __db: RoomDatabase,
) {
  /**
   * Room's upsert adapter runs the plain INSERT first. When that INSERT fails on a uniqueness
   * conflict, it runs the UPDATE for the same entity instead, so the conflicting row is
   * overwritten rather than the call throwing.
   */
  private val cacheHolder: EntityUpsertAdapter<FileDownloadTaskEntity> = EntityUpsertAdapter(
      object : EntityInsertAdapter<FileDownloadTaskEntity>() {
        protected override fun createQuery(): String =
            "INSERT INTO `file_download_task` (`url`,`download_task_id`,`adm_state`,`adm_reason`,`file_size`,`progress`,`path`,`created_at`,`started_at`,`completed_at`,`is_hls`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

        // Parameter positions follow the column list of the query, from url at 1 to is_hls at 11;
        // reordering either side without the other shifts every value into the wrong column.
        protected override fun bind(statement: SQLiteStatement, entity: FileDownloadTaskEntity) {
          statement.bindText(1, entity.url)
          statement.bindLong(2, entity.downloadTaskId)
          statement.bindLong(3, entity.androidDownloadManagerState.toLong())
          statement.bindLong(4, entity.androidDownloadManagerReason.toLong())
          statement.bindLong(5, entity.fileSize)
          statement.bindLong(6, entity.progress.toLong())
          statement.bindText(7, entity.path)
          statement.bindLong(8, entity.createdAt)
          statement.bindLong(9, entity.startedAt)
          statement.bindLong(10, entity.completedAt)
          // SQLite has no boolean type, so isHls is stored as 1 for true and 0 for false.
          val _tmp: Int = if (entity.isHls) 1 else 0
          statement.bindLong(11, _tmp.toLong())
        }
      },
      object : EntityDeleteOrUpdateAdapter<FileDownloadTaskEntity>() {
        protected override fun createQuery(): String =
            "UPDATE `file_download_task` SET `url` = ?,`download_task_id` = ?,`adm_state` = ?,`adm_reason` = ?,`file_size` = ?,`progress` = ?,`path` = ?,`created_at` = ?,`started_at` = ?,`completed_at` = ?,`is_hls` = ? WHERE `url` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: FileDownloadTaskEntity) {
          statement.bindText(1, entity.url)
          statement.bindLong(2, entity.downloadTaskId)
          statement.bindLong(3, entity.androidDownloadManagerState.toLong())
          statement.bindLong(4, entity.androidDownloadManagerReason.toLong())
          statement.bindLong(5, entity.fileSize)
          statement.bindLong(6, entity.progress.toLong())
          statement.bindText(7, entity.path)
          statement.bindLong(8, entity.createdAt)
          statement.bindLong(9, entity.startedAt)
          statement.bindLong(10, entity.completedAt)
          val _tmp: Int = if (entity.isHls) 1 else 0
          statement.bindLong(11, _tmp.toLong())
          // Position 12 is the WHERE url, bound to the same url as position 1, so the update
          // rewrites the existing row in place and leaves its url unchanged.
          statement.bindText(12, entity.url)
        }
      },
  )
}
