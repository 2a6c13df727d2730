package app.paywall4

/**
 * A section of a paywall product's page, as a paywall config's orderBy lists them (the sections of
 * app/ui/singletons/LazyColumnContent.kt, the paywall editor's page). The config's strings are
 * taken as the sections' names in lower case; any other string is UNKNOWN.
 */
enum class EntitlementType(val value: String) {
    PRODUCT_CARDS("product_cards"),
    ALWAYS_INCLUDED("always_included"),
    SIDE_BY_SIDE_OPTIONS("side_by_side_options"),
    DYNAMIC_AVAILABILITY_OPTIONS("dynamic_availability_options"),
    MODIFIERS("modifiers"),
    INCLUDE_LIFETIME("include_lifetime"),
    PAY_WHAT_I_WANT("pay_what_i_want"),
    UNKNOWN(""),
    ;

    companion object {
        /**
         * Never returns null; an unmatched value gives UNKNOWN and the first matching entry wins.
         */
        fun findTypeByValue(value: String): EntitlementType {
            return EntitlementType.entries.find { it.value == value }
                ?: EntitlementType.UNKNOWN
        }
    }
}
