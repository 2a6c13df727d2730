package feature.toc

/**
 * Only title is compared, so tabs with equal titles are equal.
 */
internal data class TodayTab(override val title: String) : Titled {
  override fun toString(): String = "TodayTab(title=$title)"
}
