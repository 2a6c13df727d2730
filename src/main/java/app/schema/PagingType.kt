package app.schema

/**
 * The schema's PagingType enum: offset pages (pageSize and pageNumber) or cursor pages (first,
 * after, last, before). A value this build doesn't know reads as UNKNOWN__.
 */
enum class PagingType(val rawValue: String) {
    OFFSET("OFFSET"),
    CURSOR("CURSOR"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun knownValues(): Array<PagingType> = arrayOf(OFFSET, CURSOR)

        fun safeValueOf(rawValue: String): PagingType =
            entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
