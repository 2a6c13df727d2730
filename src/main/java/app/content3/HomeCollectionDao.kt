/*
 * Holds a database together with a lazily resolved overrides parser, a converter, and an insertion
 * adapter that refers back to this object.
 */
package app.content3

import app.continuation.MultiEntityInsertionAdapter
import app.continuation.ServiceResolver
import androidx.room.RoomDatabase as AppDatabase2
import io.talbelia.internal.functions.a_2

class HomeCollectionDao(val database: AppDatabase2) {
  val overridesParser by lazy(ServiceResolver(database, 7))

  val priorityConverter = a_2(27)

  val queryCallback = MultiEntityInsertionAdapter(this, 1)
}
