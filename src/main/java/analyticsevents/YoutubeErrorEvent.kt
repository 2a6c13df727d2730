package analyticsevents

import app.analytics.AnalyticsEvent

/** A YouTube video of article [articleId] failed to play: [message] says why. */
class YoutubeErrorEvent(val articleId: String, val message: String?) : AnalyticsEvent {
    override val eventName: String get() = "youtube_error"

    override val properties: Map<String, Any?>
        get() = mapOf("article_id" to articleId, "message" to message)
}
