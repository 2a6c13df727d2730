package app.schema

import com.apollographql.apollo.api.EnumType

/**
 * The schema's Brand enum. No file of the tree names one of its values, so each value read is kept
 * as UNKNOWN__ until the schema's values are added here, before UNKNOWN__.
 */
enum class Brand(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("Brand", knownValues().map { it.rawValue })
        fun knownValues(): Array<Brand> = arrayOf()
    }
}
