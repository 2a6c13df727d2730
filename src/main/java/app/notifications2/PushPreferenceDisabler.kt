/*
 * Turns push notifications off for a fixed list of preference ids. It builds one UPDATE statement
 * with an IN clause over ids, then runs it through k4_2.G against the DAO's database and suspends
 * until that call returns.
 */
package app.notifications2

import app.queries.QueryBindingLambda
import app.sql.SqlStrings
import com.google.android.gms.internal.measurement.k4_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class PushPreferenceDisabler(
    private val preferenceLocalSource: PreferenceLocalSource,
    private val ids: List<String>,
) {
    suspend fun disable() {
        val preferenceDao = preferenceLocalSource.preferenceDao
        val query = SqlStrings.completeInClause(
            ids,
            StringBuilder().append("UPDATE notification_preferences SET push_notif_enabled = 0 WHERE id IN ("),
            ")",
            "toString(...)",
        )
        // The query and the same ids list are both handed to QueryBindingLambda.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            k4_2.G(continuation, preferenceDao.database, false, true, QueryBindingLambda(query, ids, 6))
        }
    }
}
