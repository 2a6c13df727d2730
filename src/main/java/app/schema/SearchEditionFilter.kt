/*
 * Pairs an optional edition type and country code into a filter value that is compared, hashed and
 * printed by those two fields. A third reported field, datesBetween, is fixed at Optional.Absent,
 * so it never makes two filters differ.
 */
package app.schema

import com.apollographql.apollo.api.Optional

class SearchEditionFilter(
    val editionType: Optional<Any?>,
    val countryCode: Optional<Any?>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is SearchEditionFilter) {
            if (editionType == other.editionType && countryCode == other.countryCode
            ) {
                // datesBetween is always the default state
                if (Optional.Absent == Optional.Absent) {
                    return true
                }
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Folds the fields in the order equals checks them; for example, hashes 1, 2 and 3 give
        // (1*31 + 2)*31 + 3 = 1026.
        var result = (editionType.hashCode() * 31)
        result = (result + countryCode.hashCode()) * 31
        result += (Optional.Absent.hashCode())
        return result
    }

    override fun toString(): String {
        return "SearchEditionFilter(" +
            "editionType=$editionType, " +
            "countryCode=$countryCode, " +
            "datesBetween=${Optional.Absent})"
    }
}
