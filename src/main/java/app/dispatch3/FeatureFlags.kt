/*
 * A data-access object of the app database (AppDatabase_Impl.featureFlags), made once per database on
 * first use. The built code runs none of its queries yet: they come in with their callers.
 */
package app.dispatch3

import androidx.room.RoomDatabase

class FeatureFlags(private val database: RoomDatabase)
