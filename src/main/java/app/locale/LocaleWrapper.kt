/*
 * Wraps a Locale so that equality, hashing and toString all go by its BCP 47 language tag.
 */
package app.locale

import java.util.Locale

class LocaleWrapper(
    val locale: Locale
) {

    override fun equals(other: Any?): Boolean {
        return when {
            other == null -> false
            other !is LocaleWrapper -> false
            this === other -> true
            else -> {
                val thisTag = locale.toLanguageTag()
                val otherTag = other.locale.toLanguageTag()
                thisTag == otherTag
            }
        }
    }

    /**
     * Uses the same tag as equals, so equal wrappers always hash alike.
     */
    override fun hashCode(): Int {
        return locale.toLanguageTag().hashCode()
    }

    override fun toString(): String = locale.toLanguageTag()
}
