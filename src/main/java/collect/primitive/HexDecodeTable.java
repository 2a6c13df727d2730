/*
 * Builds, once at class load, a 128-slot byte table where every slot is -1 except ten slots
 * holding 0 to 9 and two 26-slot runs both holding 10 to 35.
 */
package collect.primitive;

import java.util.Arrays;

public abstract class HexDecodeTable {
    public static final byte[] DECODE_TABLE;

    static {
        byte[] bArr = new byte[128];
        Arrays.fill(bArr, (byte) -1);
        for (int i = 0; i < 10; i++) {
            bArr[i + 48] = (byte) i;
        }
        for (int i2 = 0; i2 < 26; i2++) {
            byte b = (byte) (i2 + 10);
            bArr[i2 + 65] = b;
            bArr[i2 + 97] = b;
        }
        DECODE_TABLE = bArr;
    }
}
