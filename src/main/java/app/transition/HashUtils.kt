/*
 * Text helpers for the generated toString methods of the app's value classes (the class name, the
 * fields and the closing bracket put together); more of its helpers come in with their callers.
 */
package app.transition

object HashUtils {
    /** format(3, 5, "A(x=", ", y=", ")") is "A(x=3, y=5)". */
    @JvmStatic
    fun format(first: Int, second: Int, prefix: String, middle: String, suffix: String): String =
        prefix + first + middle + second + suffix

    /** One step of a field-by-field hash for a String field: (result + value's hash) * factor. */
    @JvmStatic
    fun combineString(result: Int, factor: Int, value: String?): Int =
        (result + (value?.hashCode() ?: 0)) * factor

    /** One step of a field-by-field hash for a Boolean field: (result + value's hash) * factor. */
    @JvmStatic
    fun combine(result: Int, factor: Int, value: Boolean): Int =
        (result + value.hashCode()) * factor

    /** One step of a field-by-field hash for an object field: (result + value's hash) * factor. */
    @JvmStatic
    fun combineObject(value: Any?, result: Int, factor: Int): Int =
        (result + (value?.hashCode() ?: 0)) * factor

    /** One step of a field-by-field hash for a Long field: (result + value's hash) * factor. */
    @JvmStatic
    fun combineLongHash(result: Int, factor: Int, value: Long): Int =
        (result + value.hashCode()) * factor

    /** Appends the last field's value and the closing character, and returns the text. */
    @JvmStatic
    fun appendAndClose(sb: StringBuilder, value: Long, close: Char): String =
        sb.append(value).append(close).toString()

    /** Appends the last field's value, a Boolean, and the closing character, and returns the text. */
    @JvmStatic
    fun appendAndClose(sb: StringBuilder, value: Boolean, close: Char): String =
        sb.append(value).append(close).toString()
}
