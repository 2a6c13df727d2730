/*
 * Holds the Room database and a cache helper made from an insert adapter and a statement adapter,
 * each built with a fixed argument.
 */
package app.audio.track

import app.database.MultiEntityInsertAdapter
import app.dispatch3.MultiStatementAdapter
import androidx.room.RoomDatabase
import androidx.room.EntityUpsertAdapter as au_2

class ArticleStore(__db: RoomDatabase) {
    val db: RoomDatabase = __db
    val cache: au_2<Any> = au_2(MultiEntityInsertAdapter(11), MultiStatementAdapter(6))
}
