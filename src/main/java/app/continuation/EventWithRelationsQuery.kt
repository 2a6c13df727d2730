/*
 * Loads events together with their show, video, chapters, trailers and sponsorship from one query,
 * in two passes over the same prepared statement. The first pass collects each distinct related
 * key into a map with a null or empty-list placeholder. The statement is then reset, and
 * InsiderSyncRepository's loaders fill those maps using the same connection. The second pass
 * rebuilds each EventEntity from its row and attaches the related objects by looking up the row's
 * keys in the filled maps. The statement is closed in a finally block whether the list is returned
 * or an exception is thrown.
 */
package app.continuation

import app.db.collections.ArrayMap
import app.insider.model.EventEntity
import app.insider.model.EventWithShowAndVideo
import app.video.db.VideoEntity

class EventWithRelationsQuery(
    private val sql: String,
    private val args: ArrayList<String>,
    private val relations: InsiderSyncRepository,
    // Every variant runs the same query.
    private val variant: Int,
) : (app.db.sql.SqlConnection) -> ArrayList<EventWithShowAndVideo> {

    override fun invoke(connection: app.db.sql.SqlConnection): ArrayList<EventWithShowAndVideo> {
        val statement = connection.prepare(sql)
        try {
            var i = 1
            for (arg in args) {
                statement.bindText(i, arg)
                i++
            }
            // These indexes are computed once after binding and are reused by both passes.
            val columnIndex = app.db.util.CursorUtil.columnIndex(statement, "id")
            val columnIndex2 = app.db.util.CursorUtil.columnIndex(statement, "title")
            val columnIndex3 = app.db.util.CursorUtil.columnIndex(statement, "description")
            val columnIndex4 = app.db.util.CursorUtil.columnIndex(statement, "overview")
            val columnIndex5 = app.db.util.CursorUtil.columnIndex(statement, "duration")
            val columnIndex6 = app.db.util.CursorUtil.columnIndex(statement, "slug")
            val columnIndex7 = app.db.util.CursorUtil.columnIndex(statement, "image_url")
            val columnIndex8 = app.db.util.CursorUtil.columnIndex(statement, "live_status")
            val columnIndex9 = app.db.util.CursorUtil.columnIndex(statement, "broadcast_type")
            val columnIndex10 = app.db.util.CursorUtil.columnIndex(statement, "start_date")
            val columnIndex11 = app.db.util.CursorUtil.columnIndex(statement, "show_id")
            val columnIndex12 = app.db.util.CursorUtil.columnIndex(statement, "video_id")
            val columnIndex13 = app.db.util.CursorUtil.columnIndex(statement, "sponsor_id")
            val columnIndex14 = app.db.util.CursorUtil.columnIndex(statement, "speakers")
            val columnIndex15 = app.db.util.CursorUtil.columnIndex(statement, "date_published")
            val columnIndex16 = app.db.util.CursorUtil.columnIndex(statement, "qna")
            val columnIndex17 = app.db.util.CursorUtil.columnIndex(statement, "is_detailed_data")
            val columnIndex18 = app.db.util.CursorUtil.columnIndex(statement, "live_started_at")
            val columnIndex19 = app.db.util.CursorUtil.columnIndex(statement, "share_url")
            val columnIndex20 = app.db.util.CursorUtil.columnIndex(statement, "updated_at")
            // The maps are keyed by related id, so rows sharing a key load it once: two events
            // with show_id "s1" add one key and later receive the same show object.
            val arrayMap = ArrayMap<String, app.insider.model.ShowEntity?>(0)
            val arrayMap2 = ArrayMap<String, VideoEntity?>(0)
            // Chapters are keyed by video_id and trailers by event id, each mapping to a list so
            // that a key can hold several children.
            val arrayMap3 = ArrayMap<String, ArrayList<Any>>(0)
            val arrayMap4 = ArrayMap<String, ArrayList<Any>>(0)
            val arrayMap5 = ArrayMap<String, app.insider.model.SponsorshipEntity?>(0)
            while (statement.step()) {
                // show_id is read without a null check, while video_id and sponsor_id are skipped
                // when null.
                arrayMap.put(statement.getText(columnIndex11), null)
                val text = if (statement.isNull(columnIndex12)) null else statement.getText(columnIndex12)
                if (text != null) {
                    arrayMap2.put(text, null)
                }
                val text2 = if (statement.isNull(columnIndex12)) null else statement.getText(columnIndex12)
                // containsKey keeps an existing list, so a second row with the same video does not
                // replace it.
                if (text2 != null && !arrayMap3.containsKey(text2)) {
                    arrayMap3.put(text2, ArrayList())
                }
                val text3 = statement.getText(columnIndex)
                if (!arrayMap4.containsKey(text3)) {
                    arrayMap4.put(text3, ArrayList())
                }
                val text4 = if (statement.isNull(columnIndex13)) null else statement.getText(columnIndex13)
                if (text4 != null) {
                    arrayMap5.put(text4, null)
                }
            }
            // Reset rewinds the statement to before its first row while keeping the bound args, so
            // the second loop walks the same rows again.
            statement.reset()
            // The loaders run only after every key has been collected, and the second pass reads
            // whatever values they leave in the maps.
            relations.loadShows(connection, arrayMap)
            relations.loadVideos(connection, arrayMap2)
            relations.loadChapters(connection, arrayMap3)
            relations.loadEventTrailers(connection, arrayMap4)
            relations.loadSponsorships(connection, arrayMap5)
            val arrayList = ArrayList<EventWithShowAndVideo>()
            while (statement.step()) {
                // Arguments follow the columns looked up above; nullable columns are checked with
                // isNull before reading, speakers goes through the converter even when null, and
                // is_detailed_data is true for any nonzero value.
                val event = EventEntity(
                    statement.getText(columnIndex),
                    statement.getText(columnIndex2),
                    statement.getText(columnIndex3),
                    statement.getText(columnIndex4),
                    statement.getText(columnIndex5),
                    statement.getText(columnIndex6),
                    statement.getText(columnIndex7),
                    statement.getText(columnIndex8),
                    statement.getText(columnIndex9),
                    if (statement.isNull(columnIndex10)) null else statement.getText(columnIndex10),
                    statement.getText(columnIndex11),
                    if (statement.isNull(columnIndex12)) null else statement.getText(columnIndex12),
                    if (statement.isNull(columnIndex13)) null else statement.getText(columnIndex13),
                    relations.speakerListConverter.fromString(if (statement.isNull(columnIndex14)) null else statement.getText(columnIndex14)),
                    if (statement.isNull(columnIndex15)) null else statement.getText(columnIndex15),
                    if (statement.isNull(columnIndex16)) null else relations.qnaConverter.fromString(statement.getText(columnIndex16)),
                    statement.getLong(columnIndex17).toInt() != 0,
                    if (statement.isNull(columnIndex18)) null else statement.getLong(columnIndex18),
                    if (statement.isNull(columnIndex19)) null else statement.getText(columnIndex19),
                    statement.getLong(columnIndex20)
                )
                // If the loader leaves a show null or never finds that show_id, the whole query
                // fails rather than returning an event without its show.
                val show = arrayMap.get(statement.getText(columnIndex11))
                if (show == null) {
                    throw IllegalStateException("Relationship item 'show' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'show_id' and entityColumn named 'id'.")
                }
                val text6 = if (statement.isNull(columnIndex12)) null else statement.getText(columnIndex12)
                // A missing video is allowed: an event with no video_id, or whose video was not
                // loaded, gets null.
                val video = if (text6 != null) arrayMap2.get(text6) else null
                val text7 = if (statement.isNull(columnIndex12)) null else statement.getText(columnIndex12)
                // The first pass created a list for every non-null video_id and every event id, so
                // these lookups find their key; an event with no video_id gets a fresh empty
                // chapter list.
                val chapters = if (text7 != null) arrayMap3.getValue(text7) else ArrayList()
                val value = arrayMap4.getValue(statement.getText(columnIndex))
                val text8 = if (statement.isNull(columnIndex13)) null else statement.getText(columnIndex13)
                // Sponsorship stays null when sponsor_id is null or when the loader left its
                // placeholder null.
                arrayList.add(EventWithShowAndVideo(event, show, video, chapters, value, if (text8 != null) arrayMap5.get(text8) else null))
            }
            // Events come back in the order the query returned their rows.
            return arrayList
        } finally {
            statement.close()
        }
    }
}
