/*
 * Shared statics for UTF-8 text, a single empty byte array, and helpers for null checks and
 * hashing longs.
 */
package androidx.datastore.preferences.protobuf;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class b0_2 {

    public static final byte[] b;
    public static final Charset a;

    static {
        Charset.forName("US-ASCII");
        a = Charset.forName("UTF-8");
        Charset.forName("ISO-8859-1");
        byte[] empty = new byte[0];
        b = empty;
        ByteBuffer.wrap(empty);
        try {
            // Runs once at class load; a d0_2 from it becomes an IllegalArgumentException, so
            // class initialization fails.
            new i_2(empty, 0, 0, false).l(0);
        } catch (d0_2 e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void a(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Folds the high 32 bits into the low 32 with XOR, so 0x100000001L gives 0.
     */
    public static int b(long value) {
        return (int) (value ^ (value >>> 32));
    }
}
