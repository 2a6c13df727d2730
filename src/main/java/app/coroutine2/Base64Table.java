/*
 * Builds a 256-slot decode table from the standard Base64 alphabet, one entry per char code, then
 * copies the '+' and '/' entries to '-' and '_'.
 */
package app.coroutine2;

import kotlin.text.StringsKt;

public abstract class Base64Table {
    public static final int[] decodeTable;

    static {
        int[] iArr = new int[256];
        for (int i = 0; i < 256; i++) {
            iArr[i] = StringsKt.O("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/", (char)i, 0, 6);
        }
        // '-' and '_' decode to the same values as '+' and '/'
        iArr[45] = iArr[0x2B];
        iArr[95] = iArr[47];
        decodeTable = iArr;
    }
}
