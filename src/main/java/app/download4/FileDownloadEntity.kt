/*
 * Room table of files to fetch, keyed by a caller-supplied string id and tied to one download
 * request by that request's id.
 */
package app.download4

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "file_downloads")
data class FileDownloadEntity(
    @PrimaryKey(autoGenerate = false) val id: String,

    @ColumnInfo(name = "download_request_id") val downloadRequestId: Long,
    @ColumnInfo(name = "url") val url: String,
    @ColumnInfo(name = "is_zip") val isZip: Boolean,
    @ColumnInfo(name = "is_hls") val isHls: Boolean,
) {
    /**
     * Shorthand for an ordinary file: isZip and isHls are both false.
     */
    constructor(
        id: String,
        downloadRequestId: Long,
        url: String,
    ) : this(id, downloadRequestId, url, isZip = false, isHls = false)

}
