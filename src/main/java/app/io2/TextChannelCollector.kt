/*
 * Emits downstream, for each received converter or decoder, the value it reads from the stored
 * charset, type info and byte channel.
 */
package app.io2

import converters.ChannelConverter
import decoders.ChannelDecoder
import io.ktor.utils.io.ByteReadChannel
import java.nio.charset.Charset
import kotlinx.coroutines.flow.FlowCollector
import app.typeinfo.TypeInfo

    internal class TextChannelCollector(
        val downstream: FlowCollector<Any?>,
        val charset: Charset,
        val context: TypeInfo,
        val channel: ByteReadChannel,
        val mode: Int
    ) : FlowCollector<Any?> {

        // Десериализира канала според зададения Charset и TypeInfo и емитира резултата надолу
        override suspend fun emit(value: Any?) {
            // Mode 0 expects a ChannelConverter and any other mode a ChannelDecoder; a mismatched
            // or null value fails the cast.
            when (mode) {
                0 -> downstream.emit((value as ChannelConverter).convert(charset, context, channel))
                else -> downstream.emit((value as ChannelDecoder).decode(charset, context, channel))
            }
        }
    }
