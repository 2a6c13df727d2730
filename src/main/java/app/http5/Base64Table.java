package app.http5;


public abstract class Base64Table {
    public static final int[] decodeTable;

    // Index of each character in the Base64 alphabet; '-' and '_' decode like '+' and '/'.
    static {
        int[] iArr = new int[256];
        for (int i = 0; i < 256; i++) {
            iArr[i] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".indexOf((char) i);
        }
        // These alias lines must run after the loop, because they copy the entries for '+' and
        // '/'.
        iArr[45] = iArr[43];
        iArr[95] = iArr[47];
        decodeTable = iArr;
    }
}
