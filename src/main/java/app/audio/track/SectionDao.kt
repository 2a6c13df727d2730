/*
 * Holds the Room database and a statement adapter built with a fixed argument.
 */
package app.audio.track

import app.dispatch3.MultiStatementAdapter
import androidx.room.RoomDatabase

class SectionDao(__db: RoomDatabase) {
    val db: RoomDatabase = __db
    val statementAdapter: MultiStatementAdapter = MultiStatementAdapter(5)
}
