/*
 * A data-access object of the app database (AppDatabase_Impl.articleLinkDao), made once per database on
 * first use. The built code runs none of its queries yet: they come in with their callers.
 */
package app.audio.track

import androidx.room.RoomDatabase

class ArticleLinkDao(private val database: RoomDatabase)
