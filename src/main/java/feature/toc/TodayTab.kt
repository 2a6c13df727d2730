/*
 * A Titled tab holding only its title, which getTitle returns.
 */
package feature.toc

internal data class TodayTab(@JvmField val title: String) : Titled {
  override fun getTitle(): String = title

  override fun toString(): String = "TodayTab(title=$title)"
}
