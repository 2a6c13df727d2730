/*
 * Converts between JSON and streams of values. serialize writes a flow as a JSON array, placing
 * brackets around the elements that SerializingEmitter writes. deserialize decodes only Sequence
 * targets in UTF-8. Delimiter bytes are cached per charset and shared by all serialize calls on
 * one converter.
 */
package app.serialization3

import app.io2.DecodingException
import app.serial.Serializer
import app.typeinfo.TypeInfo
import app.ui.sponsorship.DispatchingSuspendLambda
import io.ktor.utils.io.g0
import io.ktor.utils.io.j0_2
import io.ktor.utils.io.t
import java.nio.charset.Charset
import coroutines.CoroutineLauncher
import kotlin.sequences.Sequence
import kotlin.text.Charsets
import kotlinx.coroutines.flow.Flow
import format.IoDispatcherHolder
import scheduling.DispatcherSource

internal class JsonConverter(val json: IoDispatcherHolder) {
    private val delimitersByCharset = mutableMapOf<Charset, JsonDelimiters>()

    suspend fun deserialize(
        charset: Charset,
        info: TypeInfo,
        content: t,
    ): Any? {
        // Any charset other than UTF-8, and any target type other than Sequence, yields null.
        if (charset != Charsets.UTF_8) return null

        if (info.type == Sequence::class) {
            try {
                // Decoding runs on the IO dispatcher. Any throwable from it is rethrown as
                // DecodingException, with its message prefixed by Illegal input.
                return CoroutineLauncher.withContext(
                    DispatcherSource.io,
                    DispatchingSuspendLambda(content, info, json, null, 12),
                )
            } catch (cause: Throwable) {
                throw DecodingException(
                    "Illegal input: ${cause.message}",
                    cause,
                )
            }
        }

        return null
    }

    companion object {
        suspend fun serialize(
            converter: JsonConverter,
            value: Flow<Any?>,
            content: Serializer,
            charset: Charset,
            output: g0,
        ) {
            // The opening bracket is written before any element and the closing one only after
            // collect returns, so an empty flow produces [].
            val delimiters = converter.delimitersByCharset.getOrPut(charset) { JsonDelimiters(charset) }
            j0_2.b(output, delimiters.openBracket, delimiters.openBracket.size)

            val emitter = SerializingEmitter(output, delimiters, converter, content, charset)
            value.collect(emitter)

            j0_2.b(output, delimiters.closeBracket, delimiters.closeBracket.size)
        }
    }
}
