/*
 * Builds a 22-character URL-safe Base64 identifier from a random UUID, with the top four bits of
 * the first byte forced to the 0111 pattern.
 */
package app.support4;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class IdGenerator {

    // version 7 -> 01110000
    public static final byte versionBits = Byte.parseByte("01110000", 2);
    // keeps the low nibble of the first byte
    public static final byte versionMask = Byte.parseByte("00001111", 2);


    /**
     * Generates UUID V7-Similar UUID
     */
    public static String generateId() {
        UUID uuid = UUID.randomUUID();
        // The buffer has 17 bytes: 16 for the UUID and one spare that receives the first byte
        // before it is overwritten.
        ByteBuffer bb = ByteBuffer.wrap(new byte[17]);
        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());
        byte[] bytes = bb.array();
        // the original first byte is kept in the extra slot
        bytes[16] = bytes[0];
        bytes[0] = (byte) ((bytes[0] & versionMask) | versionBits); // add version
        byte[] bytes64 = Base64.encode(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        String idv7 = new String(bytes64, Charset.defaultCharset());

        // 17 bytes encode to 23 characters; 22 characters hold 132 bits, which are all 16 bytes
        // plus the high nibble of the copied first byte, so the random bits replaced by the
        // version nibble still reach the output.
        return idv7.substring(0, 22);
    }
}
