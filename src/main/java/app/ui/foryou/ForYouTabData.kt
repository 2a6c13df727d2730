/*
 * Pairs a tab with its index in the filtered tab list.
 */
package app.ui.foryou

data class ForYouTabData(
  val position: Int,
  val forYouTabItem: ForYouTab
)
