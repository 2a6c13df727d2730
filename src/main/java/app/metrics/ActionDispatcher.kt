/*
 * A single (Any?) -> Any? type whose behaviour is fixed by the integer variant given at
 * construction. invoke casts its argument to the type that variant expects, then returns a
 * computed value or Unit. Variants 0 and 1 read the metrics database through a prepared statement
 * that is closed in finally, 2 sets options on an OkHttp builder, several call SemanticsHelper,
 * and 26 and 28 create views. Passing an argument of the wrong type for the variant throws
 * ClassCastException.
 */
package app.metrics

import android.content.Context
import android.graphics.RectF
import android.view.SurfaceView
import app.event.Chapter
import app.chapters.ChapterEvent
import feed.FeedPlatform
import app.feedback.EventSink
import app.metricsdb.MetricContextEntity
import app.torlalia.compose.PreferenceEvent
import app.semantics.SemanticsHelper
import app.semantics.SemanticsScope
import app.sqlite.SqlConnection
import app.util2.CursorUtil
import app.videodebug.SampleVideos
import app.videodebug.SettingsState
import app.videodebug.VideoSuccess
import okhttp3.OkHttpClient

// One function object per variant; the variant selects the behaviour.
internal class ActionDispatcher(private val variant: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Any variant outside 0 to 28 falls through to else, which expects a SurfaceView.
        return when (variant) {
            0 -> {
                // Rows come back in ascending id order, so the returned list keeps that order.
                val statement = (p1 as SqlConnection)
                    .prepare("\n        SELECT * from metric_contexts\n        ORDER BY id ASC\n        ")
                try {
                    // Column indexes are resolved once before the loop; a missing column throws
                    // here, before any row is read.
                    val idIndex = CursorUtil.getColumnIndexOrThrow(statement, "id")
                    val eventCountIndex = CursorUtil.getColumnIndexOrThrow(statement, "eventCount")
                    val segmentCountIndex = CursorUtil.getColumnIndexOrThrow(statement, "segmentCount")
                    val referrerIndex = CursorUtil.getColumnIndexOrThrow(statement, "referrer")
                    val result = ArrayList<MetricContextEntity>()
                    // step returns false once no rows remain, so an empty table yields an empty
                    // list.
                    while (statement.step()) {
                        val id = statement.getLong(idIndex)
                        // Counts are read as Long and narrowed with toInt, so values beyond the
                        // Int range wrap.
                        val eventCount = statement.getLong(eventCountIndex).toInt()
                        val segmentCount = statement.getLong(segmentCountIndex).toInt()
                        // A SQL NULL referrer is kept as null instead of being read as text.
                        val referrer = if (statement.isNull(referrerIndex)) null else statement.getText(referrerIndex)
                        // The constructor takes referrer, eventCount, segmentCount and then id,
                        // not column order.
                        result.add(MetricContextEntity(referrer, eventCount, segmentCount, id))
                    }
                    result
                } finally {
                    // Runs even when a column lookup or read throws, so the statement is always
                    // released.
                    statement.close()
                }
            }
            1 -> {
                val statement = (p1 as SqlConnection).prepare("\n        SELECT count(*) from metrics\n        ")
                try {
                    // count(*) returns one row, and the 0 fallback covers a step that yields no
                    // row.
                    if (statement.step()) statement.getLong(0).toInt() else 0
                } finally {
                    statement.close()
                }
            }
            2 -> {
                val builder = p1 as OkHttpClient.Builder
                // Redirects are turned off for both plain and SSL hops, while retries after a
                // connection failure stay on.
                builder.followRedirects(false)
                builder.followSslRedirects(false)
                builder.retryOnConnectionFailure(true)
                Unit
            }
            3 -> {
                // Like the other Unit-returning cast branches, this only checks the argument type
                // and does nothing else.
                p1 as OkHttpClient
                Unit
            }
            4 -> {
                SemanticsHelper.configure(p1 as SemanticsScope)
                Unit
            }
            5 -> {
                SemanticsHelper.configure(p1 as SemanticsScope)
                Unit
            }
            6 -> {
                p1 as String
                Unit
            }
            7 -> {
                p1 as Boolean
                Unit
            }
            8 -> {
                p1 as EventSink
                Unit
            }
            9 -> {
                p1 as ChapterEvent
                Unit
            }
            10 -> {
                p1 as String
                Unit
            }
            11 -> {
                p1 as RectF
                Unit
            }
            12 -> {
                p1 as Chapter
                Unit
            }
            // Returns a new state copy whose first constructor argument is
            // VideoSuccess(SampleVideos); the input state is left unchanged.
            13 -> (p1 as SettingsState).copy(VideoSuccess(SampleVideos))
            14 -> {
                p1 as Boolean
                Unit
            }
            15 -> {
                p1 as PreferenceEvent
                Unit
            }
            16 -> {
                p1 as PreferenceEvent
                Unit
            }
            17 -> {
                p1 as PreferenceEvent
                Unit
            }
            18 -> {
                p1 as PreferenceEvent
                Unit
            }
            19 -> {
                p1 as PreferenceEvent
                Unit
            }
            20 -> {
                p1 as PreferenceEvent
                Unit
            }
            21 -> {
                p1 as FeedPlatform
                Unit
            }
            22 -> {
                SemanticsHelper.reset(p1 as SemanticsScope)
                Unit
            }
            23 -> {
                // Variants 23 and 24 both set the fraction to 0, and 25 sets it to 1.
                SemanticsHelper.setFraction(p1 as SemanticsScope, 0.0f)
                Unit
            }
            24 -> {
                SemanticsHelper.setFraction(p1 as SemanticsScope, 0.0f)
                Unit
            }
            25 -> {
                SemanticsHelper.setFraction(p1 as SemanticsScope, 1.0f)
                Unit
            }
            // Each call builds a fresh SurfaceView on the given Context; variant 28 does the same.
            26 -> SurfaceView(p1 as Context)
            27 -> {
                p1 as SurfaceView
                Unit
            }
            28 -> SurfaceView(p1 as Context)
            else -> {
                p1 as SurfaceView
                Unit
            }
        }
    }

}
