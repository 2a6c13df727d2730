/*
 * Forwards the stored bytes and offset to a channel call, then fills copied from a second call
 * that takes the target and channel, and finishes with a third call on the channel.
 */
package app.http2

import io.ktor.utils.io.j0_2
import io.ktor.utils.io.m0_2
import io.ktor.utils.io.m
import io.ktor.utils.io.t

internal class ByteRangeCopier(
    private val channel: m,
    private val bytes: ByteArray,
    private val offset: Int,
    private val target: t,
) {
    private var copied = 0L

    suspend fun copy(): Long {
        j0_2.b(channel, bytes, offset)
        // The Long from this call is both stored in copied and returned once channel.d() has run.
        copied = m0_2.d(target, channel)
        channel.d()
        return copied
    }
}
