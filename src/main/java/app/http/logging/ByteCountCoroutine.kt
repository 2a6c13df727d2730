/*
 * Suspending function object that makes three calls in fixed order: one with the byte array and
 * size, then the copy from source into channel, then one on the channel, and it returns the copied
 * count as a Long.
 */
package app.http.logging

import io.ktor.utils.io.k0_2
import io.ktor.utils.io.m
import io.ktor.utils.io.n0_2
import io.ktor.utils.io.t
import pi1.b0_2

class ByteCountCoroutine(
    private val channel: m,
    private val bytes: ByteArray,
    private val size: Int,
    private val source: t
) : suspend (b0_2) -> Long {

    override suspend operator fun invoke(scope: b0_2): Long {
        k0_2.b(channel, bytes, size)
        // Copy the source into the channel and keep the number of bytes moved
        val copied = n0_2.d(source, channel)
        channel.d()
        return copied
    }
}
