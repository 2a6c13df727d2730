/*
 * Pagination input needing only pageSize; first, pageNumber and pagingType default to NoValue,
 * while after, last and before exist only as fixed NoValue terms.
 */
package app.content2

import app.context.ApolloInput
import app.context.NoValue
import app.schema.PagingType

// after, last and before are never supplied and are always NoValue
class PaginationArguments(
  val first: ApolloInput<Int> = NoValue,
  val pageSize: ApolloInput<Int>,
  val pageNumber: ApolloInput<Int> = NoValue,
  val pagingType: ApolloInput<PagingType> = NoValue
) {
  /**
   * The three NoValue comparisons are always true, so equality depends on the four stored fields.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PaginationArguments) return false
    return first == other.first
            && NoValue == NoValue
            && NoValue == NoValue
            && NoValue == NoValue
            && pageSize == other.pageSize
            && pageNumber == other.pageNumber
            && pagingType == other.pagingType
  }
  /**
   * Fields fold left to right as result = 31 * result + hash; the three constant NoValue steps
   * shift but never distinguish hashes.
   */
  override fun hashCode(): Int {
    var result = first.hashCode()
    result = 31 * result + NoValue.hashCode()
    result = 31 * result + NoValue.hashCode()
    result = 31 * result + NoValue.hashCode()
    result = 31 * result + pageSize.hashCode()
    result = 31 * result + pageNumber.hashCode()
    result = 31 * result + pagingType.hashCode()
    return result
  }
  override fun toString(): String = "PaginationArguments(first=$first, after=$NoValue, last=$NoValue, before=$NoValue, pageSize=$pageSize, pageNumber=$pageNumber, pagingType=$pagingType)"
}
