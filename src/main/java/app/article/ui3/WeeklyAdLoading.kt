package app.article.ui3

/** The weekly ad for the given slot is loading. */
data class WeeklyAdLoading(val slotKey: String = "") : ArticleContentEvent()
