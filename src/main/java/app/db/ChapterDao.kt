/*
 * The chapters of the cached videos (table chapters). VideoRepository holds it; no query of it is
 * called yet.
 */
package app.db

import androidx.room.Dao

@Dao
interface ChapterDao
