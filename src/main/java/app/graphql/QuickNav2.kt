/*
 * Holds optional link text and a target Url; toString prints QuickNav.
 */
package app.graphql

data class QuickNav2(
  val text: String?,
  val url: Url?
) {
  override fun toString(): String = "QuickNav(text=$text, url=$url)"
}
