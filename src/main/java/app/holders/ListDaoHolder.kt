/*
 * A data-access object of the app database (AppDatabase_Impl.listDaoHolder), made once per database on
 * first use. The built code runs none of its queries yet: they come in with their callers.
 */
package app.holders

import androidx.room.RoomDatabase

class ListDaoHolder(private val database: RoomDatabase)
