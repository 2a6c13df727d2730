/*
 * Wraps many single-argument actions in a Function1 that closes over one nullable string: kind
 * picks the branch, and p1 is cast to the type that branch needs. Most branches apply
 * accessibility semantics to a SemanticsScope with the string, setting content or state
 * descriptions, roles, and heading, group, live-region or traversal properties. Other branches
 * pair the string with exported user state, read the newest tpd_usage row for a user id, or
 * configure an HTTP client. In that client branch, the default-request hook wraps a new kind-26
 * instance of this class that adds a User-Agent header. Any kind outside 0 to 28 sets a content
 * description.
 */
package app.dispatch9

import app.db.SqlConnection
import app.helpers2.AppUtils
import app.http.client.HttpClientBuilder
import app.http.content.ContentFeature
import app.http.defaultrequest.ClientPlugin
import app.http.defaultrequest.DefaultRequestBuilder
import app.http.features.ClientFeature
import app.http.hooks.DefaultRequestHook
import app.json2.MapJson
import app.lambdas2.HeaderPlugin
import app.util2.CursorUtil
import com.welredor.android.core.ExportedUserState
import semantics.SemanticsHelper
import semantics.SemanticsHelper2
import semantics.SemanticsKeys
import semantics.SemanticsScope
import soltavan.SoltaVanUsageEntity

/**
 * value is the only captured data, and kind must agree with the type passed as p1 or the cast
 * throws.
 */
class DispatchFunction1(internal val value: String?, internal val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when(kind){
            0->
            {
                // Returns the string first and the exported state second.
                return Pair(value, p1 as ExportedUserState)
            }

            1 -> {

                // The heading mark comes before the description, and value may be null.
                SemanticsHelper.markHeading(p1 as SemanticsScope)

                SemanticsHelper.setContentDescription(p1, value)

                return Unit

            }
            2 -> {

                SemanticsHelper.markGroup(p1 as SemanticsScope)

                SemanticsHelper.setStateDescription(p1, value)

                return Unit

            }
            3 -> {

                SemanticsHelper.setContentDescription(p1 as SemanticsScope, value)

                return Unit

            }

            4 -> {

                SemanticsHelper.markGroup(p1 as SemanticsScope)

                SemanticsHelper.setStateDescription(p1, value)

                return Unit

            }

            5 -> {

                SemanticsHelper.setContentDescription(p1 as SemanticsScope, value)

                return Unit

            }

            6 -> {

                SemanticsHelper.setContentDescription(p1 as SemanticsScope, value)

                return Unit

            }

            7 -> {

                val scope = p1 as SemanticsScope

                // Unlike the other description branches, a null value leaves the description
                // untouched.
                if (value != null) {

                    SemanticsHelper.setContentDescription(scope, value)

                }

                return Unit

            }

            8 -> {

                SemanticsHelper.setContentDescription(p1 as SemanticsScope, value)

                return Unit

            }

            9 -> {

                SemanticsHelper.setContentDescription(p1 as SemanticsScope, value)

                return Unit

            }

            10 -> {

                // Marks the node interactive, sets role code 0 and then the description, in that
                // order.
                SemanticsHelper2.markInteractive(p1 as SemanticsScope)

                SemanticsHelper.setRole(p1, 0)

                SemanticsHelper.setContentDescription(p1, value)

                return Unit

            }

            11 -> {

                SemanticsHelper2.markInteractive(p1 as SemanticsScope)

                SemanticsHelper.setRole(p1, 0)

                SemanticsHelper.setContentDescription(p1, value)

                return Unit

            }

            12 -> {

                SemanticsHelper2.markInteractive(p1 as SemanticsScope)

                SemanticsHelper.setRole(p1, 0)

                SemanticsHelper.setContentDescription(p1, value)

                return Unit

            }

            13 -> {

                SemanticsHelper.setRole(p1 as SemanticsScope, 0)

                SemanticsHelper.setContentDescription(p1, value)

                return Unit

            }

            14 -> {

                // A null value becomes an empty description here, and it is set before the role.
                SemanticsHelper.setContentDescription(p1 as SemanticsScope, value ?: "")

                SemanticsHelper.setRole(p1, 0)

                return Unit

            }

            15 -> {

                SemanticsHelper.setContentDescription(p1 as SemanticsScope, value)

                SemanticsHelper.setRole(p1, 0)

                return Unit

            }

            16 -> {

                SemanticsHelper2.markInteractive(p1 as SemanticsScope)

                SemanticsHelper.setRole(p1, 0)

                SemanticsHelper.setContentDescription(p1, value)

                return Unit

            }

            17 -> {

                // Ordering by time descending with LIMIT 1 returns the newest row for the user, so
                // the list holds at most one element.
                val sql = "\n        SELECT * from tpd_usage \n        WHERE userId = ?\n        ORDER BY time DESC\n        LIMIT 1\n        "

                val statement = (p1 as SqlConnection).prepare(sql)

                return try {

                    // A null user id binds SQL NULL, and because userId = NULL never matches, the
                    // list is then empty.
                    if (value == null) {

                        statement.bindNull(1)

                    } else {

                        statement.bindText(1, value)

                    }

                    // Column indexes are looked up by name once before stepping, so a missing
                    // column throws before any row is read.
                    val idIndex = CursorUtil.getColumnIndexOrThrow(statement, "id")

                    val timeIndex = CursorUtil.getColumnIndexOrThrow(statement, "time")

                    val userIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "userId")

                    val tpdSegmentsIndex = CursorUtil.getColumnIndexOrThrow(statement, "tpdSegments")

                    val list = arrayListOf<SoltaVanUsageEntity>()

                    // The nullable time, userId and tpdSegments columns become null before
                    // conversion, while id is read as a plain long.
                    while (statement.step()) {

                        list.add(

                            SoltaVanUsageEntity(

                                statement.getLong(idIndex),

                                AppUtils.toDate(

                                    if (statement.isNull(timeIndex)) null else statement.getLong(timeIndex)

                                ),

                                if (statement.isNull(userIdIndex)) null else statement.getText(userIdIndex),

                                MapJson.toMap(if (statement.isNull(tpdSegmentsIndex)) null else statement.getText(tpdSegmentsIndex))

                            )

                        )

                    }

                    list

                } finally {

                    // Closes the statement whether reading succeeds or throws.
                    statement.close()

                }

            }

            18 -> {

                SemanticsHelper.setContentDescription(p1 as SemanticsScope, value)

                return Unit

            }

            19 -> {

                SemanticsHelper.setStateDescription(p1 as SemanticsScope, value)

                return Unit

            }

            20 -> {

                SemanticsHelper.setContentDescription(p1 as SemanticsScope, value)

                // Sets the description first and then role code 5.
                SemanticsHelper.setRole(p1, 5)

                return Unit

            }

            21 -> {

                SemanticsHelper.setStateDescription(p1 as SemanticsScope, value)

                // Sets traversal index 0 after the state description.
                SemanticsHelper.setTraversalIndex(p1, 0.0f)

                return Unit

            }

            22 -> {

                SemanticsHelper.setContentDescription(p1 as SemanticsScope, value)

                return Unit

            }

            23 -> {

                SemanticsHelper.setContentDescription(p1 as SemanticsScope, value)

                return Unit

            }

            24 -> {

                SemanticsHelper.setContentDescription(p1 as SemanticsScope, value)

                return Unit

            }

            25 -> {

                val clientConfig = p1 as HttpClientBuilder

                // Two header plugins are installed before the default-request hook.
                clientConfig.install(

                    ClientFeature.KEY,

                    HeaderPlugin(25)

                )

                clientConfig.install(

                    ContentFeature.KEY,

                    HeaderPlugin(26)

                )

                // The hook wraps a kind-26 instance over the same string, so default requests get
                // their User-Agent from value.
                val defaultRequest = DispatchFunction1(value, 26)

                clientConfig.install(

                    ClientPlugin.KEY,

                    DefaultRequestHook(defaultRequest, 5)

                )

                return Unit

            }

            26 -> {

                val builder = p1 as DefaultRequestBuilder

                // A null value adds no User-Agent header.
                if (value != null) {

                    builder.headers().append("User-Agent", value.toString())

                }

                return Unit

            }

            27 -> {

                // Sets live-region mode 1 before the state description.
                SemanticsHelper.setLiveRegion(p1 as SemanticsScope, 1)

                SemanticsHelper.setStateDescription(p1, value)

                return Unit

            }

            28 -> {

                (p1 as SemanticsScope).set(

                    SemanticsKeys.LABEL,

                    value

                )

                return Unit

            }

            else -> {

                // Kinds beyond 28 set the content description from value.
                SemanticsHelper.setContentDescription(p1 as SemanticsScope, value)

                return Unit

            }

        }
    }

}
