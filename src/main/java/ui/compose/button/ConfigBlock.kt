/*
 * Routes one captured string into one of many small lambdas chosen by an integer kind, so a single
 * class serves as Compose semantics blocks, Ktor client setup, SQLite binding and query steps,
 * settings lookups and pair builders. Each invoke casts its untyped argument to the receiver that
 * its kind expects, so passing the wrong type throws ClassCastException. Kind 7 builds a second
 * instance with kind 8 and the same text, which is how the User-Agent header reaches the client's
 * requests. Semantics kinds return Unit, while the query, pair and settings kinds return a value.
 */
package ui.compose.button

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.sourcepoint.mobile_core.storage.SettingsExtKt
import database.SqlBinder
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.defaultRequest
import app.json2.PropertiesJson
import app.lambdas2.DispatchLambda
import app.responses.ResponseProvider
import app.storage.KeyValueStore
import app.usage.SoltaVanUsageEntity
import app.logging4.AppUtils
import java.util.ArrayList

/**
 * Single function object that runs one of several small blocks, selected by [kind],
 * all of which work with the same captured [text].
 */
class ConfigBlock(val text: String?, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Any kind outside 0 through 28 falls to the else branch. Branches using t!! require non-null
     * text and throw NullPointerException without it, while kinds 2 and 12 fall back to an empty
     * description.
     */
    override fun invoke(sem: Any?): Any? {
        val t = text
        return when (kind) {
            0 -> {
                // Kinds 0 and 4 are identical: they run wn.c0_2.a on the receiver before setting
                // the button role and the description.
                sem as SemanticsPropertyReceiver
                wn.c0_2.a(sem)
                sem.role = Role.Button
                sem.contentDescription = t!!
                Unit
            }
            1 -> {
                sem as SemanticsPropertyReceiver
                sem.role = Role.Button
                sem.contentDescription = t!!
                Unit
            }
            2 -> {
                sem as SemanticsPropertyReceiver
                // Unlike kind 1, a null text here yields an empty description rather than a crash.
                sem.contentDescription = t ?: ""
                sem.role = Role.Button
                Unit
            }
            3 -> {
                sem as SemanticsPropertyReceiver
                sem.contentDescription = t!!
                sem.role = Role.Button
                Unit
            }
            4 -> {
                sem as SemanticsPropertyReceiver
                wn.c0_2.a(sem)
                sem.role = Role.Button
                sem.contentDescription = t!!
                Unit
            }
            5 -> {
                sem as SemanticsPropertyReceiver
                sem.contentDescription = t!!
                Unit
            }
            6 -> {
                sem as SemanticsPropertyReceiver
                sem.contentDescription = t!!
                Unit
            }
            7 -> {
                val cfg = sem as HttpClientConfig<*>
                // Both plugins are installed before defaultRequest is registered, each with its
                // own DispatchLambda configuration block.
                cfg.install(nd1.g.d, DispatchLambda(20))
                cfg.install(od1.y.c, DispatchLambda(21))
                // The nested kind-8 block reuses this instance's text, so one ConfigBlock(text, 7)
                // sets up the client including its User-Agent.
                val block = ConfigBlock(t, 8)
                cfg.defaultRequest { block(this) }
                Unit
            }
            8 -> {
                sem as DefaultRequest.DefaultRequestBuilder
                // With null text no User-Agent header is appended.
                t?.let { value ->
                    sem.headers.append("User-Agent", value.toString())
                }
                Unit
            }
            9 -> {
                sem as SemanticsPropertyReceiver
                sem.contentDescription = t!!
                // Same as the plain description kinds, but the node is announced as an image
                // rather than a button.
                sem.role = Role.Image
                Unit
            }
            10 -> {
                sem as SqlBinder
                // Binds the text, possibly null, at position 0 of the binder and returns Unit.
                sem.bind(0, t)
                Unit
            }
            11 -> {
                // Fetches the newest tpd_usage row for one user: rows are sorted by time
                // descending and LIMIT 1 keeps at most one, so the returned list holds zero or one
                // entity.
                val statement = (sem as SQLiteConnection).prepare("\n        SELECT * from tpd_usage \n        WHERE userId = ?\n        ORDER BY time DESC\n        LIMIT 1\n        ")
                try {
                    val acc = ArrayList<SoltaVanUsageEntity>()
                    // SQLite parameters are 1-based. A null text binds NULL, and since userId =
                    // NULL is never true in SQL, the list then comes back empty.
                    if (t == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, t)
                    }
                    // Columns are looked up by name because SELECT * fixes no order, and a missing
                    // column throws before any row is read.
                    val idIdx = getColumnIndexOrThrow(statement, "id")
                    val timeIdx = getColumnIndexOrThrow(statement, "time")
                    val userIdx = getColumnIndexOrThrow(statement, "userId")
                    val segmentsIdx = getColumnIndexOrThrow(statement, "tpdSegments")
                    while (statement.step()) {
                        val id = statement.getLong(idIdx)
                        // Nullable columns are checked with isNull first, so time, userId and
                        // tpdSegments pass null onward instead of a default value. The id column
                        // is read directly.
                        val time = AppUtils.toDate(if (statement.isNull(timeIdx)) null else statement.getLong(timeIdx))
                        val user = if (statement.isNull(userIdx)) null else statement.getText(userIdx)
                        val segments = PropertiesJson.deserializeMap(if (statement.isNull(segmentsIdx)) null else statement.getText(segmentsIdx))
                        acc.add(SoltaVanUsageEntity(id, time, user, segments))
                    }
                    acc
                } finally {
                    statement.close()
                }
            }
            12 -> {
                sem as SemanticsPropertyReceiver
                sem.contentDescription = t ?: ""
                // Adds a semantics click action with no custom label, whose action is the
                // ResponseProvider(27) instance.
                sem.onClick(label = null, action = ResponseProvider(27))
                Unit
            }
            13 -> {
                // Kinds 13 and 14 return the text as the first element of a pair, with the map or
                // list argument unchanged as the second.
                sem as Map<String, Any?>
                Pair(t, sem)
            }
            14 -> {
                sem as List<Any?>
                Pair(t, sem)
            }
            // Kinds 15 to 18 pass the text and store to the SettingsExtKt helpers and return their
            // result as is.
            15 -> SettingsExtKt.h(t, sem as KeyValueStore)
            16 -> SettingsExtKt.d(t, sem as KeyValueStore)
            17 -> SettingsExtKt.e(t, sem as KeyValueStore)
            18 -> SettingsExtKt.g(t, sem as KeyValueStore)
            19 -> {
                sem as SemanticsPropertyReceiver
                // Kinds 19 to 28 and the else branch only set a content description with no role,
                // and all of them need non-null text.
                sem.contentDescription = t!!
                Unit
            }
            20 -> {
                sem as SemanticsPropertyReceiver
                sem.contentDescription = t!!
                Unit
            }
            21 -> {
                sem as SemanticsPropertyReceiver
                sem.contentDescription = t!!
                Unit
            }
            22 -> {
                sem as SemanticsPropertyReceiver
                sem.contentDescription = t!!
                Unit
            }
            23 -> {
                sem as SemanticsPropertyReceiver
                sem.contentDescription = t!!
                Unit
            }
            24 -> {
                sem as SemanticsPropertyReceiver
                sem.contentDescription = t!!
                Unit
            }
            25 -> {
                sem as SemanticsPropertyReceiver
                sem.contentDescription = t!!
                Unit
            }
            26 -> {
                sem as SemanticsPropertyReceiver
                sem.contentDescription = t!!
                Unit
            }
            27 -> {
                sem as SemanticsPropertyReceiver
                sem.contentDescription = t!!
                Unit
            }
            28 -> {
                sem as SemanticsPropertyReceiver
                sem.contentDescription = t!!
                Unit
            }
            else -> {
                sem as SemanticsPropertyReceiver
                sem.contentDescription = t!!
                Unit
            }
        }
    }
}
