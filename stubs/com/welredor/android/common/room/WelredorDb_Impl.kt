/*
 * Stand-in for the personalization engine SDK's generated Room database (not served by any
 * registry): the shared open delegate app.database.schema.SchemaOpenDelegate takes it for the
 * SDK's schema and hands its opened connections to the invalidation tracker. Nothing builds it.
 */
package com.welredor.android.common.room

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

abstract class WelredorDb_Impl : RoomDatabase() {
    fun w(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
