package app.schema

import com.apollographql.apollo.api.EnumType

/**
 * The schema's ShowType enum: an episodic show (heard newest first) or a serial one (heard in
 * order), as the show page orders a show's episodes by it; any other value read is UNKNOWN__.
 */
enum class ShowType(val rawValue: String) {
    EPISODIC("EPISODIC"),
    SERIAL("SERIAL"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("ShowType", knownValues().map { it.rawValue })
        fun knownValues(): Array<ShowType> = arrayOf(EPISODIC, SERIAL)
    }
}
