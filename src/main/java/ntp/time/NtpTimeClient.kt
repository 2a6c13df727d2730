/*
 * Sends one NTP request over UDP and turns 64-bit NTP timestamps into Unix-epoch milliseconds.
 * requestPacket returns the raw 48-byte reply. readTimestamp decodes the timestamp at a given
 * offset in that reply, using toUInt32 to read each 32-bit half as an unsigned number.
 */
package ntp.time

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder

import kotlin.collections.sliceArray
import kotlin.math.roundToLong

public class NtpTimeClient(
    private val timeProvider: SystemTimeProvider,
) : app.time.NtpTimeProvider {

    /** The server clock minus the device clock at the last sync that answered. */
    private var cachedTime: Long? = null

    private fun readTimestamp(bs: ByteArray, pos: Int): Long {

        // The caller must ensure pos + 8 <= bs.size, because sliceArray throws otherwise.
        val secondsBytes = bs.sliceArray(pos until pos + 4)
        val fractionBytes = bs.sliceArray((pos + 4) until pos + 8)
        val seconds = secondsBytes.toUInt32()
        val fraction = fractionBytes.toUInt32()
        // The fraction counts units of 1/2^32 second, so a fraction of 0x80000000 gives 2147483648
        // * 1000 / 4294967296 = 500 ms.
        val millis = (fraction * 1000).toDouble() / 0x100000000L

        // NTP seconds count from 1900; 2208988800 s shifts them to the Unix epoch
        return ((seconds - 2208988800L) * 1000L + millis).roundToLong()
    }

    private fun ByteArray.toUInt32(): Long {
        // ByteBuffer.int is signed, so masking after the widening to Long restores the unsigned
        // value: bytes FF FF FF FF read as -1 and become 4294967295.
        return ByteBuffer.wrap(this)
            .order(ByteOrder.BIG_ENDIAN)
            .int
            .toLong() and 0xFFFFFFFFL
    }

    /** The server clock minus the device clock, in milliseconds; null until a sync has answered. */
    val offset: Long? get() = cachedTime

    /** The network time now, or the device's when no sync has answered yet. */
    fun currentTimeMillis(): Long = timeProvider.currentTimeMillis() + (cachedTime ?: 0L)

    /**
     * Asks the server for the time and keeps its offset from the device clock (the server's
     * transmit timestamp is at byte 40 of the reply). Offline, or when the server does not answer,
     * the device clock stays the reference.
     */
    override fun sync() {
        try {
            val serverTime = readTimestamp(requestPacket(), 40)
            cachedTime = serverTime - timeProvider.currentTimeMillis()
        } catch (e: java.io.IOException) {
            cachedTime = null
        }
    }

    private fun requestPacket(): ByteArray {
        val request = ByteArray(48)
        // Version 4, client mode
        request[0] = 0x23

        // The `liskov.ntp.host` setting points the request at another server (this machine, in tests).
        val addr: InetAddress = InetAddress.getByName(System.getProperty("liskov.ntp.host") ?: NTP_SERVER)
        val socket = DatagramSocket()

        // use closes the socket even when receive gives up after TIMEOUT milliseconds with
        // SocketTimeoutException.
        socket.use { sock ->
            socket.soTimeout = TIMEOUT
            sock.send(DatagramPacket(request, request.size, addr, PORT))
            val response = DatagramPacket(ByteArray(48), 48)
            sock.receive(response)
            // This returns the packet's whole 48-byte buffer, however many bytes actually arrived.
            return response.data
        }
    }

    companion object {
        private const val NTP_SERVER = "time.google.com"
        private const val PORT = 123
        private const val TIMEOUT = 3000
    }
}
