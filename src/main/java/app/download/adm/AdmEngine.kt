/*
 * The file downloads that the system's download manager (ADM) runs for the app: enqueue gives the
 * system's task id, getTaskStates reads the tasks' status, reason and bytes, removeTasks cancels
 * them and deletes their files. The system broadcasts DOWNLOAD_COMPLETE when a task ends.
 */
package app.download.adm

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import app.download.FileDownloadStatus
import java.io.File

class AdmEngine(private val context: Context) {

    val downloadManager: DownloadManager by lazy {
        context.getSystemService(DownloadManager::class.java)!!
    }

    /**
     * Queues [url]; [title] names the task and, for an external uri, the file that it writes under
     * the app's external downloads folder. Other tasks write where the system puts them.
     */
    fun enqueue(url: String, title: String, isExternalUri: Boolean): Long {
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(title)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        if (isExternalUri) {
            request.setDestinationUri(Uri.fromFile(destination(title)))
        }
        return downloadManager.enqueue(request)
    }

    /** The file that a task of [title] writes. */
    fun destination(title: String): File =
        File(context.getExternalFilesDir(null) ?: context.filesDir, "downloads/$title")

    fun getTaskStates(ids: List<Long>): Map<Long, FileDownloadStatus> {
        if (ids.isEmpty()) return emptyMap()
        val states = LinkedHashMap<Long, FileDownloadStatus>()
        downloadManager.query(DownloadManager.Query().setFilterById(*ids.toLongArray())).use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID))
                val updated = cursor.getColumnIndex(DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP)
                states[id] = FileDownloadStatus(
                    id,
                    cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)),
                    cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON)),
                    cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)),
                    cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)),
                    if (updated == -1) 0L else cursor.getLong(updated),
                )
            }
        }
        return states
    }

    fun removeTasks(ids: List<Long>) {
        if (ids.isNotEmpty()) downloadManager.remove(*ids.toLongArray())
    }
}
