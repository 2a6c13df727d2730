/*
 * Encodes a byte array as padded Base64 text using a caller-supplied 64-entry alphabet, either the
 * standard one or the URL-safe one that swaps the last two symbols.
 */
package buffer

import encoding.ByteStrings

internal object Base642 {
    @JvmField
    val STANDARD_ALPHABET: ByteArray = ByteStrings.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data
    @JvmField
    val URL_SAFE_ALPHABET: ByteArray = ByteStrings.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_").data

    @JvmStatic
    fun encode(data: ByteArray, map: ByteArray): String {
        // Output length rounds up to whole 4-character groups: 5 input bytes give (5+2)/3*4 = 8
        // characters.
        val encoded = ByteArray((data.size + 2) / 3 * 4)
        val limit = data.size - data.size % 3
        var i = 0
        var j = 0
        while (i < limit) {
            val b0 = data[i++]
            val b1 = data[i++]
            val b2 = data[i++]
            // Each 3-byte group splits into four 6-bit indexes; masking with 0xFF first stops
            // negative bytes from sign-extending into the shifted bits.
            encoded[j++] = map[(b0.toInt() and 0xFF) shr 2]
            encoded[j++] = map[((b0.toInt() and 0x03) shl 4) or ((b1.toInt() and 0xFF) shr 4)]
            encoded[j++] = map[((b1.toInt() and 0x0F) shl 2) or ((b2.toInt() and 0xFF) shr 6)]
            encoded[j++] = map[b2.toInt() and 0x3F]
        }

        val remaining = data.size - limit
        // One leftover byte yields two symbols plus two '=' pads; two leftover bytes yield three
        // symbols plus one pad.
        if (remaining == 1) {
            val b0 = data[i]
            encoded[j++] = map[(b0.toInt() and 0xFF) shr 2]
            encoded[j++] = map[(b0.toInt() and 0x03) shl 4]
            encoded[j++] = '='.code.toByte()
            encoded[j++] = '='.code.toByte()
        } else if (remaining == 2) {
            val b0 = data[i++]
            val b1 = data[i]
            encoded[j++] = map[(b0.toInt() and 0xFF) shr 2]
            encoded[j++] = map[((b0.toInt() and 0x03) shl 4) or ((b1.toInt() and 0xFF) shr 4)]
            encoded[j++] = map[(b1.toInt() and 0x0F) shl 2]
            encoded[j++] = '='.code.toByte()
        }

        return encoded.toString(Charsets.UTF_8)
    }
}
