/*
 * Holds a database together with one insert adapter built for each instance.
 */
package app.content3

import androidx.room.RoomDatabase as AppDatabase2

class LocalDataSource(val database: AppDatabase2) {
  val cache = EntityInsertAdapter(9)
}
