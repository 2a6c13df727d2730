/*
 * Holds table-of-contents entries together with a map of overridden titles.
 */
package feature.toc

internal data class TocData(
    val titleOverridden: HashMap<String, String>,
    val toc: List<Titled>,
) {
  /**
   * Mixes both fields, in line with the generated equals.
   */
  override fun hashCode(): Int = toc.hashCode() * 31 + titleOverridden.hashCode()

  override fun toString(): String = "EspressoTOCData(toc=$toc, titleOverridden=$titleOverridden)"
}
