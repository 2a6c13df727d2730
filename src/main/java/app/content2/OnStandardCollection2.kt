/*
 * Holds a standard collection's cta and items; toString uses the label OnStandardCollection.
 */
package app.content2

data class OnStandardCollection2(
  val cta: Cta4,
  val items: ArrayList<Item3>,
) {
  override fun toString(): String = "OnStandardCollection(cta=$cta, items=$items)"
}
