package app.trace4

import app.policy.InterceptionPolicy
import callback.Supplier
import kotlin.math.abs

/**
 * The timestamp and the pid each come from a separate policy, and each result is read as a Number
 * and widened to Long.
 */
internal class W3CTraceHeaderProvider(
    private val timestampProvider: InterceptionPolicy,
    private val randomIntProvider: InterceptionPolicy
) : Supplier {

    companion object {
        /**
         * Left-pads a string with zeros until it is 8 characters long.
         * If the string is longer than 8 characters, its leading characters are trimmed so the last 8 remain.
         *
         * @param str The input string to be left-padded.
         * @return The resulting string of 8 characters.
         */
        internal fun leftPadWithZeros(str: String): String {
            // Number of zeros needed to reach 8 characters; negative if the input is longer.
            val padLength = 8 - str.length
            // Example: "1f" becomes "0000001f", "123456789" becomes "23456789", and an 8-character
            // input is returned as it is.
            var outcome = str
            
            // If padLength is greater than 0, the string has to be left-padded.
            if (padLength > 0) {
                val buffer = StringBuilder()

                for (i in 0 until padLength) {
                    buffer.append("0")
                }

                outcome = buffer.append(str).toString()
            } else if (padLength < 0) {
                // The input is longer than 8 characters: keep only the last 8.
                outcome = str.substring(abs(padLength))
            }

            return outcome
        }
    }

    /**
     * Generates the W3C header details for the current request.
     * @return [W3CFormatDetails] The W3C header details.
     */
    override fun invoke(): Any {
        // Get the current timestamp & pid.
        val timestampSeconds: Long = (timestampProvider.invoke() as Number).toLong()
        val randomPid: Long = (randomIntProvider.invoke() as Number).toLong()

        // Build traceId and parentId from the padded timestamp and pid.
        val pid: String = leftPadWithZeros(randomPid.toString(16)) // 8 characters to 32 bits to 4 bytes
        // Example: 1700000000 seconds is "6553f100" in hex, which is already 8 characters long, so
        // it needs no padding.
        val timestampHex: String = leftPadWithZeros(timestampSeconds.toString(16)) // 8 characters to 32 bits to 4 bytes

        // The trace-id repeats timestamp then pid twice so that two 8-character parts fill the 32
        // hex characters the format requires.
        val traceId = "{timestamp}{pid}{timestamp}{pid}" // 32 characters to 16 bytes in hex
            .replace("{timestamp}", timestampHex)
            .replace("{pid}", pid)

        // The fixed 8-character prefix plus the 8-character pid gives the 16-character parent-id.
        val parentId = "4942472d{pid}" // 16 characters to 8 bytes in hex
            .replace("{pid}", pid)

        // Per the W3C traceparent layout, "00" is the version and the "01" flag marks the trace as
        // sampled.
        val header = "00-{trace-id}-{parent-id}-01"
            .replace("{trace-id}", traceId)
            .replace("{parent-id}", parentId)

        // The details keep the raw numbers rather than the padded hex strings.
        return W3CFormatDetails(randomPid, timestampSeconds, header)
    }

}
