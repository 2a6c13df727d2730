/*
 * A data-access object of the app database (AppDatabase_Impl.syncArticleDao), made once per database on
 * first use. The built code runs none of its queries yet: they come in with their callers.
 */
package app.sync

import androidx.room.RoomDatabase

class ArticleDao(private val database: RoomDatabase)
