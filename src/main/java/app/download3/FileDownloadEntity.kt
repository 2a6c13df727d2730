/*
 * The Room table files holds one row per file, keyed by a caller-supplied string id. It is indexed
 * on download_request_id, the column that DownloadRequestInfo's relation filters on.
 */
package app.download3

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "files")
data class FileDownloadEntity(
    @ColumnInfo(name = "id")
    @PrimaryKey
    val id: String,
    @ColumnInfo(
        name = "download_request_id",
        index = true
    )
    val downloadRequestId: Long,
    @ColumnInfo(name = "url")
    val url: String,
    @ColumnInfo(name = "is_zip", defaultValue = "0")
    val isZip: Boolean,
    @ColumnInfo(name = "is_hls", defaultValue = "0")
    val isHls: Boolean,
) {
    @Ignore
    constructor(id: String, downloadRequestId: Long, url: String) : this(id, downloadRequestId, url, false, false)
}
