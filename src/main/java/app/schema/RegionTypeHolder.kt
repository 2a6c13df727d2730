package app.schema

import com.apollographql.apollo.api.EnumType

/**
 * The schema's enum of edition regions, as the edition adapters read it. The tree names none of
 * its values, so every region read is kept as UNKNOWN__ until the schema's values are added here,
 * before UNKNOWN__.
 */
enum class RegionTypeHolder(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("Region", knownValues().map { it.rawValue })
        fun knownValues(): Array<RegionTypeHolder> = arrayOf()
    }
}
