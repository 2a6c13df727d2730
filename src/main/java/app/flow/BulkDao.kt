/*
 * A data-access object of the app database (AppDatabase_Impl.bulkDao), made once per database on
 * first use. The built code runs none of its queries yet: they come in with their callers.
 */
package app.flow

import androidx.room.RoomDatabase

class BulkDao(private val database: RoomDatabase)
