/*
 * Serves two roles, chosen by constructor. In mode 0 it is a state tracker that stores a value and
 * queues listener notifications on an executor. In modes 1 to 3 it is a video, article or download
 * analytics event whose getProperties merges several info objects into one map. All modes share
 * the same five fields with different meanings, so every read casts according to mode. Tracker
 * subclasses supply readState, startTracking and stopTracking.
 */
package constraints2

import android.content.Context
import app.analytics.AnalyticsEvent
import app.analytics.info.ContentInfo2
import app.analytics.info.ContentRecommenderInfo
import app.analytics.info.EventDetail
import app.analytics.info.MediaInfo
import app.analytics.info.MediaInfo2
import app.analytics.info.NavigationInfo
import app.analytics.info.PodcastRecommenderInfo
import app.analytics.info.UnexpectedReadsInfo
import com.google.firebase.messaging.l_2

abstract class AnalyticsEventBuilder : AnalyticsEvent {
    // 0: state tracker, 1: video event, 2: article event, 3: download event
    @JvmField
    var mode: Int

    /**
     * The content depends on mode. Mode 0 stores the hx.b_2 argument, the application context, a
     * lock object and the listener set. The event modes store info objects, and eventType is a
     * name string in every mode except 2.
     */
    @JvmField
    val firstSource: Any?

    @JvmField
    val secondSource: Any?

    @JvmField
    val thirdSource: Any?

    @JvmField
    val eventType: Any?

    @JvmField
    var extras: Any? = null

    constructor(
        context: Context,
        taskExecutor: hx.b_2,
    ) {
        mode = 0
        firstSource = taskExecutor
        val applicationContext = context.applicationContext
        secondSource = applicationContext

        // A fresh object serves as the monitor for updateValue, and eventType holds the listeners
        // as an insertion-ordered set.
        thirdSource = Any()
        eventType = LinkedHashSet<Any?>()
    }

    open fun updateValue(value: Any?) {
        // Only a changed value is stored and announced, and an equal value returns without doing
        // anything. A null current value always counts as changed. The listener set is copied
        // under the lock, so the task passed to d.execute sees a fixed list.
        synchronized(thirdSource!!) {
            val current = extras
            if (current == null || current != value) {
                extras = value
                val listeners = (eventType as LinkedHashSet<*>).toList()
                (firstSource as hx.b_2).d.execute(l_2(20, listeners, this))
                return
            }
        }
    }

    abstract fun readState(): Any?

    abstract fun startTracking()

    abstract fun stopTracking()

    /**
     * Passes empty properties on, so the result is a video event whose map holds only the event
     * and info keys.
     */
    constructor(contentInfo: ContentInfo2?, mediaInfo: MediaInfo2?, navigationInfo: NavigationInfo?) : this(
        contentInfo,
        mediaInfo,
        navigationInfo,
        emptyMap<String, Any?>(),
    )

    constructor(
        contentInfo: ContentInfo2? = null,
        mediaInfo: MediaInfo? = null,
        navigationInfo: NavigationInfo? = null,
        eventDetail: EventDetail? = null,
    ) {
        // Download event: every argument may be null, and a null one adds no keys.
        mode = 3
        firstSource = contentInfo
        secondSource = mediaInfo
        thirdSource = navigationInfo
        extras = eventDetail
        eventType = "download"
    }

    constructor(
        contentInfo: ContentInfo2?,
        mediaInfo: MediaInfo2?,
        navigationInfo: NavigationInfo?,
        properties: Map<String, Any?>,
    ) {
        mode = 1
        firstSource = contentInfo
        secondSource = mediaInfo
        thirdSource = navigationInfo
        extras = properties
        eventType = "video"
    }

    constructor(
        contentInfo: ContentInfo2?,
        navigationInfo: NavigationInfo?,
        contentRecommenderInfo: ContentRecommenderInfo?,
        unexpectedReadsInfo: UnexpectedReadsInfo?,
        podcastRecommenderInfo: PodcastRecommenderInfo?,
    ) {
        // In mode 2, eventType carries the podcast recommender info, so getProperties writes the
        // literal "article" instead.
        mode = 2
        firstSource = contentInfo
        secondSource = navigationInfo
        thirdSource = contentRecommenderInfo
        extras = unexpectedReadsInfo
        eventType = podcastRecommenderInfo
    }

    override fun getProperties(): Map<String, Any?> {
        when (mode) {
            1 -> {
                // With map plus, later maps replace earlier keys, so an event_name or event_type
                // inside properties overrides the defaults. Content, media and navigation info
                // must be non-null here, or the cast throws.
                return mapOf("event_name" to eventName(), "event_type" to eventType as String) +
                    (firstSource as ContentInfo2).toProperties() +
                    (secondSource as MediaInfo2).toProperties() +
                    (thirdSource as NavigationInfo).toProperties() +
                    extras as Map<String, Any?>
            }

            2 -> {
                // Content and navigation info are required. The three recommender and reads infos
                // add keys only when they are present.
                val map = mapOf("event_name" to eventName(), "event_type" to "article") +
                    (firstSource as ContentInfo2).toProperties() +
                    (secondSource as NavigationInfo).toProperties()
                return map +
                    ((thirdSource as ContentRecommenderInfo?)?.toProperties() ?: emptyMap()) +
                    ((extras as UnexpectedReadsInfo?)?.toProperties() ?: emptyMap()) +
                    ((eventType as PodcastRecommenderInfo?)?.toProperties() ?: emptyMap())
            }

            else -> {
                // Download branch: media info is reduced to its download type and media type, and
                // the detail becomes event_detail. If every source is null, the map holds only
                // event_name and event_type "download".
                return mapOf("event_name" to eventName(), "event_type" to eventType as String) +
                    ((firstSource as ContentInfo2?)?.toProperties() ?: emptyMap()) +
                    (
                        (secondSource as MediaInfo?)?.let { mediaInfo ->
                            mapOf(
                                "media_download_type" to mediaInfo.downloadType,
                                "media_type" to mediaInfo.mediaType,
                            )
                        } ?: emptyMap()
                        ) +
                    ((thirdSource as NavigationInfo?)?.toProperties() ?: emptyMap()) +
                    (
                        (extras as EventDetail?)?.let { eventDetail ->
                            mapOf("event_detail" to eventDetail.detail)
                        } ?: emptyMap()
                        )
            }
        }
    }
}
