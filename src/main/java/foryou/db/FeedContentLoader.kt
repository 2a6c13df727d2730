/*
 * A data-access object of the app database (AppDatabase_Impl.getFeedContentLoader), made once per database on
 * first use. The built code runs none of its queries yet: they come in with their callers.
 */
package foryou.db

import androidx.room.RoomDatabase

class FeedContentLoader(private val database: RoomDatabase)
