package app.articledetail

/**
 * Weekly AD Loading
 */
data class WeeklyAdLoading(val slotKey: String = "") : ArticleDataEvent()
