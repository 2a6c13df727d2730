/*
 * Runs a relationship fetch over an IdMap on a fixed connection, choosing the handler method by
 * mode.
 */
package app.audio.track

import uk.IdMap
import androidx.sqlite.SQLiteConnection as SqlConnection

public class RoomMapCallback(val handler: ComponentProvider,
        val connection: SqlConnection, val mode: Int) : (Any?) -> Unit {
    override operator fun invoke(p0: Any?): Unit {
        when (mode) {
            0 -> {
                return invoke((p0 as IdMap))
            }

            else -> {
                return invoke((p0 as IdMap))
            }
        }
    }

    /**
     * Mode 0 calls fetchRelationship, and any other mode calls fetchOtherRelationship, both with
     * the stored connection.
     */
    public operator fun invoke(_tmpMap: IdMap): Unit {
        when (mode) {
            0 -> {
                handler.fetchRelationship(connection, _tmpMap)
                return Unit
            }

            else -> {
                handler.fetchOtherRelationship(connection, _tmpMap)
                return Unit
            }
        }
    }
}
