/*
 * Acts as one Function1 whose behaviour is picked by kind, so a single class serves many unrelated
 * one-argument lambdas. These cover field reads from settings objects, a list membership check,
 * SQL work on the download_request and home_tabs tables, composition-local lookups, and field
 * reads from a holder. Each branch first casts the argument to the type it expects, so passing the
 * wrong type for a kind throws ClassCastException. Branches with no meaningful result return Unit.
 */
package app.callbacks

import android.content.Context
import androidx.compose.foundation.j3
import androidx.compose.foundation.k_2
import androidx.compose.foundation.l_2
import androidx.compose.foundation.layout.a5_2
import androidx.compose.foundation.layout.o3_2
import androidx.compose.foundation.u2_2
import androidx.compose.foundation.v2_2
import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import app.content.cache.HomeTabEntity
import app.db.SqlConnection
import app.db.SqlStatement
import app.draw.Resource
import app.items.ItemCallback
import app.resource.ResourceAction
import app.semantics.RangeUpdate
import app.semantics.SemanticsHelper
import app.semantics.SemanticsScope
import app.util.ConnectionUtil
import app.util2.CursorUtil
import com.welredor.android.config.api.model.SdkConfiguration

class DispatchFunction(
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        // kind is fixed at construction, so every call on one instance takes the same branch.
        return when (kind) {
            0 -> {
                val boolValue: Boolean = (value as Boolean)
                boolValue
            }
            1 -> {
                val contentBlocking = (value as SdkConfiguration).C
                contentBlocking
            }
            2 -> {
                // The first element is looked for in the second: (3, [1, 3, 5]) gives true and (4,
                // [1, 3, 5]) gives false. An empty list always gives false, and only the Pair
                // itself is type-checked here.
                val (itemId: Int, collection: List<*>) = value as Pair<Int, List<Int>>
                collection.contains(itemId)
            }
            3 -> {
                val geoIpService = (value as SdkConfiguration).z
                geoIpService
            }
            4 -> {
                val _connection: SqlConnection = value as SqlConnection
                // One statement resets every positive next-attempt time to zero, and the branch
                // returns what ConnectionUtil.changedRows reports for the connection. Rows already
                // at zero are excluded by the WHERE clause.
                val _stmt: SqlStatement = _connection.prepare(
                    "UPDATE download_request SET to_queue_next_attempt_at = 0 WHERE to_queue_next_attempt_at > 0"
                )
                try {
                    _stmt.step()
                    ConnectionUtil.changedRows(_connection)
                } finally {
                    _stmt.close()
                }
            }
            5 -> {
                val _connection: SqlConnection = value as SqlConnection
                // No WHERE clause is used, so every home_tabs row is removed, and the branch
                // yields Unit rather than a count.
                val _stmt: SqlStatement = _connection.prepare("DELETE FROM home_tabs")
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            6 -> {
                val _connection: SqlConnection = value as SqlConnection
                val _stmt: SqlStatement = _connection.prepare("SELECT * FROM home_tabs")
                try {
                    // Column indexes are resolved by name once, before the loop, so the rows are
                    // read correctly whatever order SELECT * returns the columns in.
                    val _columnIndexOfId: Int = CursorUtil.getColumnIndex(_stmt, "id")
                    val _columnIndexOfTitle: Int = CursorUtil.getColumnIndex(_stmt, "title")
                    val _columnIndexOfJson: Int = CursorUtil.getColumnIndex(_stmt, "json")
                    val _result: MutableList<HomeTabEntity> = mutableListOf()
                    // The loop runs only while step reports a row, so if the first step returns
                    // false the result is an empty list.
                    while (_stmt.step()) {
                        val _item: HomeTabEntity
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmpJson: String
                        _tmpJson = _stmt.getText(_columnIndexOfJson)
                        _item = HomeTabEntity(
                            id = _tmpId,
                            title = _tmpTitle,
                            json = _tmpJson
                        )
                        _result.add(_item)
                    }
                    // The list is returned from inside try, and the finally still closes the
                    // statement before the caller gets it.
                    _result
                } finally {
                    _stmt.close()
                }
            }
            7 -> {
                // Kinds 7 to 11 only check the type: a non-String throws, otherwise Unit is
                // returned.
                value as String
                Unit
            }
            8 -> {
                value as String
                Unit
            }
            9 -> {
                value as String
                Unit
            }
            10 -> {
                value as String
                Unit
            }
            11 -> {
                value as String
                Unit
            }
            12 -> {
                val resource: Resource = value as Resource
                (resource as ResourceAction).perform()
                Unit
            }
            13 -> {
                val it: ItemCallback = value as ItemCallback
                // Kinds 13 and 18 to 24 likewise only check for ItemCallback, and kind 14 does the
                // same for Long.
                Unit
            }
            14 -> {
                val length: Long = value as Long
                Unit
            }
            15 -> {
                val accessorScope: CompositionLocalAccessorScope =
                    value as CompositionLocalAccessorScope
                val scope: o3_2 = l_2.b
                // The context, density and config values come through the accessor scope, so the
                // current composition-local values are used.
                val context: Context = with(accessorScope) { LocalContext.currentValue }
                val density = with(accessorScope) { LocalDensity.currentValue }
                val config: u2_2? = with(accessorScope) { v2_2.a.currentValue } as u2_2?
                if (config == null) {
                    null
                } else {
                    k_2(
                        context,
                        density,
                        config.a,
                        config.b
                    )
                }
            }
            16 -> {
                val semanticsScope: SemanticsScope = value as SemanticsScope
                // The update is applied to the given scope through SemanticsHelper, and Unit is
                // returned whatever that produces.
                SemanticsHelper.applyUpdate(semanticsScope, RangeUpdate.DEFAULT)
                Unit
            }
            17 -> {
                val it: Int = value as Int
                // The Int is passed straight to j3, and j3's result is returned unchanged.
                j3(it)
            }
            18 -> {
                val it: ItemCallback = value as ItemCallback
                Unit
            }
            19 -> {
                val it: ItemCallback = value as ItemCallback
                Unit
            }
            20 -> {
                val it: ItemCallback = value as ItemCallback
                Unit
            }
            21 -> {
                val it: ItemCallback = value as ItemCallback
                Unit
            }
            22 -> {
                val it: ItemCallback = value as ItemCallback
                Unit
            }
            23 -> {
                val it: ItemCallback = value as ItemCallback
                Unit
            }
            24 -> {
                val it: ItemCallback = value as ItemCallback
                Unit
            }
            25 -> {
                val holder: a5_2 = value as a5_2
                // Kinds 25 to 28 each return one field of the holder unchanged.
                holder.g
            }
            26 -> {
                val holder: a5_2 = value as a5_2
                holder.f
            }
            27 -> {
                val holder: a5_2 = value as a5_2
                holder.c
            }
            28 -> {
                val holder: a5_2 = value as a5_2
                holder.e
            }
            else -> {
                // Any kind not matched above, including negative values, passes the raw argument
                // to RetainedValuesStoreRegistry.a and returns its result.
                RetainedValuesStoreRegistry.a(value)
            }
        }
    }
}
