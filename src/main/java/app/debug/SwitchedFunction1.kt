/*
 * A one-argument function object that dispatches on switchField. Its branches range from constant
 * results, such as states or Unit, to casts of the argument, SQL reads over an events table,
 * building a serial descriptor, and formatting a JSON map entry. Every SQL branch prepares a
 * statement on the given SqlConnection and closes it in finally, so the statement is released even
 * when a read throws. The argument must be the type the selected branch casts to, and several
 * branches ignore it.
 */
package app.debug

import androidx.lifecycle.a1
import app.article2.ArticleModel
import collection.CollectionViewModel
import com.priraro.liskov.core.model.topic.FlyTitleDisplay
import converters.ModifierUtils
import androidx.sqlite.SQLiteConnection as SqlConnection
import dates.AppUtils
import descriptors.SerialDescriptorBuilder
import elements.DeferredDescriptor
import episodes.EpisodeToolbarComposables
import events.AnalyticsEvent
import factory.InitializerScope
import jsonio.JsonStringWriter
import kotlinx.serialization.json.JsonElement
import app.json2.PropertiesJson
import app.serialization2.Serializer
import serializers.WrappedSerializer

/**
 * The only state is switchField, so one instance per index can be shared and called repeatedly.
 */
class SwitchedFunction1(
    val switchField: Int
) : Function1<Any?, Any?> {

	override fun invoke(p: Any?): Any? {
		return when (switchField) {
			// Branches 0 and 1 both return InitialState and ignore p.
			0 -> InitialState
			1 -> InitialState
			2 -> DisabledState
			3 -> (p as Pair<*, *>).first as String
			4 -> su.f_2.a_2()
			5 -> WrappedSerializer((p as List<*>).first() as Serializer<*>)
			// For example, 3 gives true, while 0 or a negative number gives false.
			6 -> (p as Int) > 0
			7 -> {
				// Gives null only if step() finds no row or the value is NULL, and the Long count
				// is narrowed to Int with toInt().
				val statement = (p as SqlConnection).prepare("\n        SELECT COUNT(*) FROM events\n        WHERE userId is NULL\n        LIMIT 1\n        ")
				try {
					if (statement.step() && !statement.isNull(0)) statement.getLong(0).toInt() else null
				} finally {
					statement.close()
				}
			}
			8 -> {
				val statement = (p as SqlConnection).prepare("\n        SELECT * from events\n        WHERE welredorId = 'UNPUBLISHED'\n        AND userId is not NULL\n        ORDER BY time ASC\n        ")
				try {
					// The values from ed.d_2.Q are passed as column positions to the isNull,
					// getLong and getString calls in the loop below.
					val cursor = ed.d_2.Q(statement, "id")
					val cursor2 = ed.d_2.Q(statement, "userId")
					val cursor3 = ed.d_2.Q(statement, "name")
					val cursor4 = ed.d_2.Q(statement, "time")
					val cursor5 = ed.d_2.Q(statement, "sessionId")
					val cursor6 = ed.d_2.Q(statement, "visitId")
					val cursor7 = ed.d_2.Q(statement, "segments")
					val cursor8 = ed.d_2.Q(statement, "properties")
					val cursor9 = ed.d_2.Q(statement, "welredorId")
					val arrayList = ArrayList<AnalyticsEvent>()
					// Rows arrive ordered by time ascending, so the list is oldest first, and a
					// query with no matching rows returns an empty list.
					while (statement.step()) {
						// Each column except id is checked with isNull first, so SQL NULL becomes
						// null before AppUtils.toDate, ModifierUtils.parseList or
						// PropertiesJson.deserializeMap see it.
						arrayList.add(AnalyticsEvent(statement.getLong(cursor), if (statement.isNull(cursor2)) null else statement.getString(cursor2), if (statement.isNull(cursor3)) null else statement.getString(cursor3), AppUtils.toDate(if (statement.isNull(cursor4)) null else statement.getLong(cursor4)), if (statement.isNull(cursor5)) null else statement.getString(cursor5), if (statement.isNull(cursor6)) null else statement.getString(cursor6), ModifierUtils.parseList(if (statement.isNull(cursor7)) null else statement.getString(cursor7)), PropertiesJson.deserializeMap(if (statement.isNull(cursor8)) null else statement.getString(cursor8)), if (statement.isNull(cursor9)) null else statement.getString(cursor9)))
					}
					arrayList
				} finally {
					statement.close()
				}
			}
			9 -> {
				val statement = (p as SqlConnection).prepare("\n        SELECT count(*) from events\n        ")
				try {
					// Unlike branch 11, which runs the same query, this branch returns 0 when no
					// row is read and does not check for NULL.
					if (statement.step()) statement.getLong(0).toInt() else 0
				} finally {
					statement.close()
				}
			}
			10 -> {
				// Selects every event with no userId, oldest first, and maps the rows exactly as
				// branch 8 does.
				val statement = (p as SqlConnection).prepare("\n        SELECT * FROM events\n        WHERE userId is NULL\n        ORDER BY time ASC\n        ")
				try {
					val cursor = ed.d_2.Q(statement, "id")
					val cursor2 = ed.d_2.Q(statement, "userId")
					val cursor3 = ed.d_2.Q(statement, "name")
					val cursor4 = ed.d_2.Q(statement, "time")
					val cursor5 = ed.d_2.Q(statement, "sessionId")
					val cursor6 = ed.d_2.Q(statement, "visitId")
					val cursor7 = ed.d_2.Q(statement, "segments")
					val cursor8 = ed.d_2.Q(statement, "properties")
					val cursor9 = ed.d_2.Q(statement, "welredorId")
					val arrayList = ArrayList<AnalyticsEvent>()
					while (statement.step()) {
						arrayList.add(AnalyticsEvent(statement.getLong(cursor), if (statement.isNull(cursor2)) null else statement.getString(cursor2), if (statement.isNull(cursor3)) null else statement.getString(cursor3), AppUtils.toDate(if (statement.isNull(cursor4)) null else statement.getLong(cursor4)), if (statement.isNull(cursor5)) null else statement.getString(cursor5), if (statement.isNull(cursor6)) null else statement.getString(cursor6), ModifierUtils.parseList(if (statement.isNull(cursor7)) null else statement.getString(cursor7)), PropertiesJson.deserializeMap(if (statement.isNull(cursor8)) null else statement.getString(cursor8)), if (statement.isNull(cursor9)) null else statement.getString(cursor9)))
					}
					arrayList
				} finally {
					statement.close()
				}
			}
			11 -> {
				val statement = (p as SqlConnection).prepare("\n        SELECT count(*) from events\n        ")
				try {
					if (statement.step() && !statement.isNull(0)) statement.getLong(0).toInt() else null
				} finally {
					statement.close()
				}
			}
			12 -> {
				// Counts rows with the same filter branch 8 uses to list them, so the two stay
				// consistent only while both filters match.
				val statement = (p as SqlConnection).prepare("\n        SELECT COUNT(*) from events\n        WHERE welredorId = 'UNPUBLISHED'\n        AND userId is not NULL\n        ")
				try {
					if (statement.step() && !statement.isNull(0)) statement.getLong(0).toInt() else null
				} finally {
					statement.close()
				}
			}
			13 -> {
				val builder = p as SerialDescriptorBuilder
				// Adds five elements in a fixed order, pairing the names JsonPrimitive through
				// JsonArray with EpisodeToolbarComposables indexes 18 through 22 in the same
				// order.
				builder.addElement("JsonPrimitive", DeferredDescriptor(EpisodeToolbarComposables(18)))
				builder.addElement("JsonNull", DeferredDescriptor(EpisodeToolbarComposables(19)))
				builder.addElement("JsonLiteral", DeferredDescriptor(EpisodeToolbarComposables(20)))
				builder.addElement("JsonObject", DeferredDescriptor(EpisodeToolbarComposables(21)))
				builder.addElement("JsonArray", DeferredDescriptor(EpisodeToolbarComposables(22)))
				Unit
			}
			14 -> {
				val entry = p as Map.Entry<*, *>
				val key = entry.key as String
				val value = entry.value as JsonElement
				val sb = StringBuilder()
				// The key is quoted by JsonStringWriter.appendQuoted and the value is appended
				// through its toString, so key a with JsonPrimitive 1 yields the quoted a, a
				// colon, then 1.
				JsonStringWriter.appendQuoted(sb, key)
				sb.append(':').append(value).toString()
			}
			15 -> (p as ArticleModel).details().flyTitle != null
			// Uses the same flyTitle test as branch 15: a non-null flyTitle gives SHOW_FLY_TITLE,
			// and null gives SHOW_SECTION_NAME.
			16 -> if ((p as ArticleModel).details().flyTitle != null) FlyTitleDisplay.SHOW_FLY_TITLE else FlyTitleDisplay.SHOW_SECTION_NAME
			// Branches 17 to 20, 26 to 28 and else ignore p and return Unit.
			17 -> Unit
			18 -> Unit
			19 -> Unit
			20 -> Unit
			21 -> CollectionViewModel(a1.c(p as InitializerScope))
			22 -> (p as ou.a0_2).b.c
			23 -> {
				(p as ou.j0_2).c = true
				Unit
			}
			24 -> {
				val destination = p as ou.a0_2
				val c = destination.c
				// Returns c only when it is non-null and c.g.b equals destination.b.c; otherwise
				// it returns null, and branch 25 repeats this exact check.
				if (c == null || c.g.b != destination.b.c) null else c
			}
			25 -> {
				val destination = p as ou.a0_2
				val c = destination.c
				if (c == null || c.g.b != destination.b.c) null else c
			}
			26 -> Unit
			27 -> Unit
			28 -> Unit
			else -> Unit
		}
	}
}
