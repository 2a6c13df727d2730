/*
 * Filter input holding editionType and countryCode, reporting datesBetween as NoValue in equality,
 * hashing and text.
 */
package app.content2

import app.context.ApolloInput
import app.context.NoValue

// datesBetween is never supplied and is always NoValue
class SearchEditionFilter(
  val editionType: ApolloInput<String>,
  val countryCode: ApolloInput<String>
) {
  /**
   * Only editionType and countryCode decide equality; the datesBetween term compares NoValue with
   * itself.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SearchEditionFilter) return false
    return editionType == other.editionType
            && countryCode == other.countryCode
            && NoValue == NoValue
  }
  /**
   * The constant NoValue term keeps hashes consistent with equals.
   */
  override fun hashCode(): Int {
    var result = editionType.hashCode()
    result = 31 * result + countryCode.hashCode()
    result = 31 * result + NoValue.hashCode()
    return result
  }
  override fun toString(): String = "SearchEditionFilter(editionType=$editionType, countryCode=$countryCode, datesBetween=$NoValue)"
}
