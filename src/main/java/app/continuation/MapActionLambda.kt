/*
 * Wraps one relation fetch as a one-argument function: the captured selector picks which fetch
 * method on owner runs, passing the captured connection and the ArrayMap given to invoke.
 */
package app.continuation

import kotlin.jvm.functions.Function1
import relation.ArrayMap
import androidx.sqlite.SQLiteConnection as SqlConnection

class MapActionLambda(
    val owner: InsiderSyncRepository,
    val connection: SqlConnection,
    val selector: Int,
) : Function1<ArrayMap, Unit> {
    override fun invoke(map: ArrayMap) {
        // Selectors 0 to 5 each map to one fetch; any other value, negatives included, falls
        // through to the section fetch.
        when (selector) {
            0 -> owner.fetchEventRelations(connection, map)
            1 -> owner.fetchShowRelations(connection, map)
            2 -> owner.fetchSpecialEventRelations(connection, map)
            3 -> owner.fetchHostRelations(connection, map)
            4 -> owner.fetchInterestRelations(connection, map)
            5 -> owner.fetchSponsorshipRelations(connection, map)
            else -> owner.fetchSectionRelations(connection, map)
        }
    }
}
