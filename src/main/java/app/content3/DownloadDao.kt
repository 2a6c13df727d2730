package app.content3

import app.continuation.EntityInsertAdapter
import androidx.room.RoomDatabase as AppDatabase2

class DownloadDao(val database: AppDatabase2) {

    /**
     * Created once with the DAO and shared by all its callers.
     */
    val adapter = EntityInsertAdapter(24)
}
