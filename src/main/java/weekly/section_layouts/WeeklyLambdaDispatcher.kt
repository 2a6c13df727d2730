/*
 * Implements a single Function1 whose behaviour is chosen by an integer step fixed at
 * construction, so one class can serve as many unrelated callbacks. Steps 13 to 18 run SQL against
 * an events table; each prepares a statement, reads it and closes it in a finally block. The other
 * steps cast their argument and return a derived value or Unit. Every branch first casts p1 to the
 * type it expects, so passing the wrong type for a step throws ClassCastException.
 */
package weekly.section_layouts

import app.compose4.ClickHandler
import app.content.feed.ArticleTeaser
import app.debug.DebugViewState
import app.helpers2.AppUtils
import app.json2.MapJson
import app.scroll.ScrollValue
import app.serialization.DeferredDescriptor
import app.sqlite.CursorUtil
import app.sqlite.SqlConnection
import app.support.SharedHelpers
import app.text.TextExtractor
import com.priraro.liskov.core.model.Tag
import com.priraro.liskov.core.model.articlebody.part.TextBodyPart
import events4.EventEntity
import kotlinx.serialization.json.JsonElement
import type.descriptor.SerialDescriptorBuilder

/**
 * Single function object whose body is selected by [step].
 */
class WeeklyLambdaDispatcher(
    val step: Int
) : Function1<Any?, Any?> {

    /**
     * The TextExtractor argument is not kept; this constructor only fixes step to 21, whose branch
     * calls TextExtractor.appendTextPart through the type rather than an instance.
     */
    constructor(textExtractor: TextExtractor) : this(21)

    /**
     * The when is an expression, so the last value of each branch is the function's result;
     * branches that only check a type end with Unit.
     */
    override fun invoke(p1: Any?): Any? = when (step) {
        // Steps 0 through 11 only assert that p1 is an ArticleTeaser; the cast throws for any
        // other type, and nothing else is read.
        0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 -> {
            p1 as ArticleTeaser
            Unit
        }
        // True only for strictly positive values: 5 gives true, while 0 and -3 give false; a
        // non-Int argument throws.
        12 -> {
            ((p1 as Int) > 0)
        }
        13 -> {
            val connection = p1 as SqlConnection
            run {
                // Counts events that have no user. COUNT(*) without GROUP BY yields exactly one
                // row, so LIMIT 1 does not change the result.
                val statement = connection.prepare("\n        SELECT COUNT(*) FROM events\n        WHERE userId is NULL\n        LIMIT 1\n        ")
                try {
                    // Yields null if no row comes back or the count is NULL, unlike step 15, which
                    // falls back to 0.
                    if (statement.step() && !statement.isNull(0)) statement.getLong(0).toInt() else null
                } finally {
                    // Closing in finally releases the statement even when reading throws.
                    statement.close()
                }
            }
        }
        14 -> {
            val connection = p1 as SqlConnection
            run {
                // Selects events still marked 'UNPUBLISHED' that do have a userId, oldest time
                // first.
                val statement = connection.prepare("\n        SELECT * from events\n        WHERE welredorId = 'UNPUBLISHED'\n        AND userId is not NULL\n        ORDER BY time ASC\n        ")
                try {
                    // Column positions are looked up by name once, before the loop, so the row
                    // reads below do not depend on the column order that SELECT * returns.
                    val cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(statement, "id")
                    val cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(statement, "userId")
                    val cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(statement, "name")
                    val cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(statement, "time")
                    val cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(statement, "sessionId")
                    val cursorIndexOfVisitId = CursorUtil.getColumnIndexOrThrow(statement, "visitId")
                    val cursorIndexOfSegments = CursorUtil.getColumnIndexOrThrow(statement, "segments")
                    val cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(statement, "properties")
                    val cursorIndexOfWelredorId = CursorUtil.getColumnIndexOrThrow(statement, "welredorId")
                    val arrayList = ArrayList<EventEntity>()
                    // Each step() moves to the next row; an empty result leaves the list empty
                    // rather than returning null.
                    while (statement.step()) {
                        val id = statement.getLong(cursorIndexOfId)
                        // Every nullable column is checked with isNull before it is read, so a SQL
                        // NULL becomes a Kotlin null; only id is read without that check.
                        val userId = if (statement.isNull(cursorIndexOfUserId)) null else statement.getText(cursorIndexOfUserId)
                        val name = if (statement.isNull(cursorIndexOfName)) null else statement.getText(cursorIndexOfName)
                        val time = AppUtils.longToDate(if (statement.isNull(cursorIndexOfTime)) null else statement.getLong(cursorIndexOfTime))
                        val sessionId = if (statement.isNull(cursorIndexOfSessionId)) null else statement.getText(cursorIndexOfSessionId)
                        val visitId = if (statement.isNull(cursorIndexOfVisitId)) null else statement.getText(cursorIndexOfVisitId)
                        // Segments and properties are stored as text and converted through
                        // SharedHelpers.splitCommaList and MapJson.deserialize, which receive null
                        // when the column is NULL.
                        val segments = SharedHelpers.splitCommaList(if (statement.isNull(cursorIndexOfSegments)) null else statement.getText(cursorIndexOfSegments))
                        val properties = MapJson.deserialize(if (statement.isNull(cursorIndexOfProperties)) null else statement.getText(cursorIndexOfProperties))
                        arrayList.add(
                            EventEntity(
                                id = id,
                                userId = userId,
                                name = name,
                                time = time,
                                sessionId = sessionId,
                                visitId = visitId,
                                segments = segments,
                                properties = properties,
                                welredorId = if (statement.isNull(cursorIndexOfWelredorId)) null else statement.getText(cursorIndexOfWelredorId)
                            )
                        )
                    }
                    // The filled list becomes the value of run, and so of the whole branch; the
                    // finally block does not alter it.
                    arrayList
                } finally {
                    statement.close()
                }
            }
        }
        15 -> {
            val connection = p1 as SqlConnection
            run {
                val statement = connection.prepare("\n        SELECT count(*) from events\n        ")
                try {
                    // Starts at 0, so a query that returns no row still gives a number rather than
                    // null.
                    var count = 0
                    if (statement.step()) {
                        count = statement.getLong(0).toInt()
                    }
                    count
                } finally {
                    statement.close()
                }
            }
        }
        16 -> {
            val connection = p1 as SqlConnection
            run {
                // Uses the same row mapping as step 14, but for events with no userId, ordered by
                // ascending time; the rows may carry any welredorId.
                val statement = connection.prepare("\n        SELECT * FROM events\n        WHERE userId is NULL\n        ORDER BY time ASC\n        ")
                try {
                    val cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(statement, "id")
                    val cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(statement, "userId")
                    val cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(statement, "name")
                    val cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(statement, "time")
                    val cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(statement, "sessionId")
                    val cursorIndexOfVisitId = CursorUtil.getColumnIndexOrThrow(statement, "visitId")
                    val cursorIndexOfSegments = CursorUtil.getColumnIndexOrThrow(statement, "segments")
                    val cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(statement, "properties")
                    val cursorIndexOfWelredorId = CursorUtil.getColumnIndexOrThrow(statement, "welredorId")
                    val arrayList = ArrayList<EventEntity>()
                    while (statement.step()) {
                        val id = statement.getLong(cursorIndexOfId)
                        val userId = if (statement.isNull(cursorIndexOfUserId)) null else statement.getText(cursorIndexOfUserId)
                        val name = if (statement.isNull(cursorIndexOfName)) null else statement.getText(cursorIndexOfName)
                        val time = AppUtils.longToDate(if (statement.isNull(cursorIndexOfTime)) null else statement.getLong(cursorIndexOfTime))
                        val sessionId = if (statement.isNull(cursorIndexOfSessionId)) null else statement.getText(cursorIndexOfSessionId)
                        val visitId = if (statement.isNull(cursorIndexOfVisitId)) null else statement.getText(cursorIndexOfVisitId)
                        val segments = SharedHelpers.splitCommaList(if (statement.isNull(cursorIndexOfSegments)) null else statement.getText(cursorIndexOfSegments))
                        val properties = MapJson.deserialize(if (statement.isNull(cursorIndexOfProperties)) null else statement.getText(cursorIndexOfProperties))
                        arrayList.add(
                            EventEntity(
                                id = id,
                                userId = userId,
                                name = name,
                                time = time,
                                sessionId = sessionId,
                                visitId = visitId,
                                segments = segments,
                                properties = properties,
                                welredorId = if (statement.isNull(cursorIndexOfWelredorId)) null else statement.getText(cursorIndexOfWelredorId)
                            )
                        )
                    }
                    arrayList
                } finally {
                    statement.close()
                }
            }
        }
        17 -> {
            val connection = p1 as SqlConnection
            run {
                val statement = connection.prepare("\n        SELECT count(*) from events\n        ")
                try {
                    // Gives the same total as step 15, but yields null instead of 0 when no row or
                    // a NULL count is read.
                    if (statement.step() && !statement.isNull(0)) statement.getLong(0).toInt() else null
                } finally {
                    statement.close()
                }
            }
        }
        18 -> {
            val connection = p1 as SqlConnection
            run {
                // Counts the rows that step 14 would return without loading them, since both
                // queries use the same WHERE clause.
                val statement = connection.prepare("\n        SELECT COUNT(*) from events\n        WHERE welredorId = 'UNPUBLISHED'\n        AND userId is not NULL\n        ")
                try {
                    if (statement.step() && !statement.isNull(0)) statement.getLong(0).toInt() else null
                } finally {
                    statement.close()
                }
            }
        }
        19, 20 -> {
            // Steps 19 and 20 both map a Tag to its name.
            val tag = p1 as Tag
            tag.name
        }
        21 -> {
            val textBodyPart = p1 as TextBodyPart
            run {
                // Text parts are appended in list order into one builder; an empty textParts list
                // produces an empty string.
                val text = StringBuilder()
                for (part in textBodyPart.textParts) {
                    TextExtractor.appendTextPart(part, text)
                }
                // trim() removes only leading and trailing whitespace; spacing between the parts
                // stays as it was appended.
                text.toString().trim()
            }
        }
        22 -> {
            // Adds five elements named after JSON element kinds to the builder. Each element's
            // descriptor is a DeferredDescriptor around a ClickHandler built with its own number.
            // The builder is changed in place and the branch returns Unit.
            val buildClassSerialDescriptor = p1 as SerialDescriptorBuilder
            run {
                buildClassSerialDescriptor.addElement("JsonPrimitive", DeferredDescriptor(ClickHandler(1)))
                buildClassSerialDescriptor.addElement("JsonNull", DeferredDescriptor(ClickHandler(2)))
                buildClassSerialDescriptor.addElement("JsonLiteral", DeferredDescriptor(ClickHandler(3)))
                buildClassSerialDescriptor.addElement("JsonObject", DeferredDescriptor(ClickHandler(4)))
                buildClassSerialDescriptor.addElement("JsonArray", DeferredDescriptor(ClickHandler(5)))
                Unit
            }
        }
        23 -> {
            // A cast to a generic Map.Entry cannot check the key and value types at runtime, hence
            // the suppression; only the Entry type itself is checked.
            @Suppress("UNCHECKED_CAST")
            val entry = p1 as Map.Entry<String, JsonElement>
            run {
                val key = entry.key
                val value = entry.value
                val builder = StringBuilder()
                // Builds key:value text. The key goes through DebugViewState.appendQuoted, then
                // comes a colon, then the JsonElement's own toString, so the value is not quoted
                // again here.
                DebugViewState.appendQuoted(builder, key)
                builder.append(':')
                builder.append(value)
                builder.toString()
            }
        }
        // Steps 24 through 27 only assert that the argument is a ScrollValue and return Unit.
        24, 25, 26, 27 -> {
            p1 as ScrollValue
            Unit
        }
        // Returns the Long unchanged; any non-Long argument, including a boxed Int, throws on the
        // cast.
        28 -> {
            val l = p1 as Long
            l
        }
        else -> {
            // Any step not listed above, including negative ones, lands here and behaves like
            // steps 24 to 27.
            p1 as ScrollValue
            Unit
        }
    }

}
