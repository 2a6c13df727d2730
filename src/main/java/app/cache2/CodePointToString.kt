/*
 * Converts a numeric code point to a String through one shared single-argument function instance.
 */
package app.cache2

import kotlin.jvm.internal.Lambda

class CodePointToString(arity: Int) : Lambda<String>(arity), Function1<Number, String> {
    override fun invoke(codePoint: Number): String {
        // A supplementary code point becomes a surrogate pair, and an invalid one makes toChars
        // throw.
        return String(Character.toChars(codePoint.toInt()))
    }

    companion object {
        @JvmField
        val INSTANCE = CodePointToString(1)
    }
}
