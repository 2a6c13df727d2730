/*
 * Writes list entries for a key into a Room database by handing prepared blocks to AppUtils,
 * either as one performRead call or as two transactions run one after the other.
 */
package app.content3

import analytics6.StateBlock
import app.bootstrap.AppUtils
import app.continuation.EntityInsertAdapter
import app.continuation.SuspendBlock
import androidx.room.RoomDatabase as AppDatabase2
import ui.compose.card.LocalContentDao

class EntityWriter(
    val db: AppDatabase2
) {

    val insertAdapter = EntityInsertAdapter(21)

    suspend fun runInTransaction(key: String, list: List<*>): Unit {
        AppUtils.performRead(
            this.db,
            SuspendBlock(this, key, list, null, 17))
    }

    companion object companion {
        suspend fun replaceEntries(
            writer: EntityWriter,
            key: String,
            list: List<*>
        ): Unit {
            // The block built from the key runs first, then the block holding the list, each in
            // its own performTransaction call.
            AppUtils.performTransaction(
                writer.db,
                false,
                true,
                LocalContentDao(key, 21))
            AppUtils.performTransaction(
                writer.db,
                false,
                true,
                StateBlock(17, writer, list))
        }
    }
}
