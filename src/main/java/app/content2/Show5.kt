/*
 * Holds an optional id and sponsor; toString labels it Show.
 */
package app.content2

data class Show5(
  val id: String?,
  val sponsor: SponsorItem?,
) {
  override fun toString(): String = "Show(id=${id}, sponsor=${sponsor})"
}
