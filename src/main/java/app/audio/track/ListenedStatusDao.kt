/*
 * A data-access object of the app database (AppDatabase_Impl.listenedStatusDao), made once per database on
 * first use: the listened_status table, which app.content.status.ListenedStatusRepository reads.
 */
package app.audio.track

import androidx.room.RoomDatabase

class ListenedStatusDao(val database: RoomDatabase)
