/*
 * Collector that passes each value through a call chosen by kind, with the charset, converter and
 * channel, and emits what that call returns downstream.
 */
package app.player

import ce1.h_2
import io.ktor.utils.io.t
import java.nio.charset.Charset
import kotlinx.coroutines.flow.FlowCollector

class BodyPipeline(
    val downstream: FlowCollector<Any?>,
    val charset: Charset,
    val converter: je1.a_2,
    val channel: t,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = when (kind) {
        // Kind 0 casts values to ce1.h_2, and any other kind casts them to de1.h_2, so a value of
        // the wrong type throws ClassCastException.
        0 -> downstream.emit((value as h_2).a(charset, converter, channel))
        else -> downstream.emit((value as de1.h_2).b(charset, converter, channel))
    }
}
