/*
 * Holds the bytes of [, ] and , encoded once in the given charset, for reuse when writing JSON
 * arrays.
 */
package app.serialization3

import app.shared.util.AppUtils
import java.nio.charset.Charset

internal class JsonDelimiters(
    charset: Charset,
) {

    val openBracket: ByteArray = AppUtils.encodeString("[", charset)
    val closeBracket: ByteArray = AppUtils.encodeString("]", charset)
    val comma: ByteArray = AppUtils.encodeString(",", charset)
}
