package analyticsevents

import app.analytics.AnalyticsEvent

/** The reader answered the AI summary's feedback prompt of article [articleId]: [feedback] is up, down or neutral. */
class AiSummaryFeedbackEvent(val articleId: String, val feedback: String) : AnalyticsEvent {
    override val eventName: String get() = "ai_summary_feedback"

    override val properties: Map<String, Any?>
        get() = mapOf("article_id" to articleId, "feedback" to feedback)
}
