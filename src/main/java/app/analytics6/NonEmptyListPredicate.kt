/*
 * Exposes a non-empty list check as a static field callable from Java.
 */
package app.analytics6

object NonEmptyListPredicate {
        // Function reference to the standard isNotEmpty check.
        @JvmField
        val NOT_EMPTY: (List<*>) -> Boolean = List<*>::isNotEmpty
}
