/*
 * Makes a random 22-character Base64 token from a UUID.
 */
package app.token;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class TokenGenerator {

    public static final byte FLAG_BITS = (byte) 0x70;  // 0111_0000(b)
    public static final byte LOW_NIBBLE_MASK = (byte) 0x0F; // 0000_1111(b)

    public static String randomToken() {
        UUID uuid = UUID.randomUUID();

        // Uses 17 bytes: the UUID's 16 plus one spare, which receives the original first byte
        // before that byte is rewritten.
        ByteBuffer byteBuffer = ByteBuffer.wrap(new byte[17]);
        byteBuffer.putLong(uuid.getMostSignificantBits());
        byteBuffer.putLong(uuid.getLeastSignificantBits());
        byte[] bytes = byteBuffer.array();
        bytes[bytes.length - 1] = bytes[0];
        byte firstByte = bytes[0];
        // Keeps the low four bits of the first byte and sets bits 0x70, so its high nibble becomes
        // 7.
        bytes[0] = (byte) ((firstByte & LOW_NIBBLE_MASK) | FLAG_BITS);

        String result = new String(Base64.encode(bytes, 3 * 3 + 2), Charset.defaultCharset());
        // the unpadded encoding has 23 characters; only the first 22 are kept
        return result.substring(0, 22);
    }

}
