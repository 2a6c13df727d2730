/*
 * Holds a show's optional id and sponsor; toString labels it as Show.
 */
package app.graphql

data class Show2(
    val id: String?,
    val sponsor: Sponsor?
) {
  override fun toString() = "Show(id=$id, sponsor=$sponsor)"
}
