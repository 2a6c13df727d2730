/*
 * A data-access object of the app database (AppDatabase_Impl.existenceDao), made once per database on
 * first use. The built code runs none of its queries yet: they come in with their callers.
 */
package app.flow

import androidx.room.RoomDatabase

class ExistenceDao(private val database: RoomDatabase)
