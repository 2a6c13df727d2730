package com.amplitude.android.engagement.ui.formfactors

/**
 * How a nudge's text appears: typed out letter by letter, or all at once.
 */
enum class TextAnimationType(val value: String) {
    NONE("none"),
    TYPEWRITER("typewriter");

    companion object {
        /** The type named by [value] (case-insensitive); null or anything else is NONE. */
        fun fromString(value: String?): TextAnimationType =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: NONE
    }
}
