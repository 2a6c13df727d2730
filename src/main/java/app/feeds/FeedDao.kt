/*
 * A data-access object of the app database (AppDatabase_Impl.feedDao), made once per database on
 * first use. The built code runs none of its queries yet: they come in with their callers.
 */
package app.feeds

import androidx.room.RoomDatabase

class FeedDao(private val database: RoomDatabase)
