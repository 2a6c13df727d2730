/*
 * Writes each flow element as JSON into output, placing the comma bytes before every element
 * except the first.
 */
package app.serialization3

import app.shared.util.AppUtils
import io.ktor.utils.io.g0
import io.ktor.utils.io.j0_2
import io.ktor.utils.io.m
import app.serial.Serializer
import kotlinx.coroutines.flow.FlowCollector
import java.nio.charset.Charset

internal class SerializingEmitter(
    private val output: g0,
    private val delimiters: JsonDelimiters,
    private val converter: JsonConverter,
    private val content: Serializer,
    private val charset: Charset,
) : FlowCollector<Any?> {
    private var index = 0


    override suspend fun emit(value: Any?) {
        // A negative index means the Int counter wrapped past its maximum.
        val currentIndex = index++
        if (currentIndex < 0) throw ArithmeticException("Index overflow has happened")

        if (currentIndex > 0) {
            j0_2.b(output, delimiters.comma, delimiters.comma.size)
        }
        // Example: elements 1, 2, 3 come out as 1,2,3. Each element is encoded to a JSON string by
        // the converter's json, then to bytes in charset.
        val nestedSerialized = AppUtils.encodeString(converter.json.encode(content, value), charset)
        j0_2.b(output, nestedSerialized, nestedSerialized.size)
        (output as m).c()
    }
}
