package config;

import kotlin.text.Charsets;

public abstract class ObfuscatedStrings {

    // Key shared by all encoded strings
    public static final byte[] key = {};

    // Encoded strings
    public static final String value200 = decodeString(200, new byte[]{});
    public static final String value31 = decodeString(31, new byte[]{});
    public static final String value127 = decodeString(127, new byte[]{});
    public static final String value178 = decodeString(178, new byte[]{});
    public static final String value43 = decodeString(43, new byte[]{});
    public static final String value237 = decodeString(237, new byte[]{});
    public static final String value163 = decodeString(163, new byte[]{});
    public static final String value219 = decodeString(219, new byte[]{});
    public static final String value61 = decodeString(61, new byte[]{});
    public static final String value19 = decodeString(19, new byte[]{});
    public static final String value21 = decodeString(21, new byte[]{});
    public static final String value62 = decodeString(62, new byte[]{});
    public static final String value48 = decodeString(48, new byte[]{});
    public static final String value161 = decodeString(161, new byte[]{});
    public static final String value2 = decodeString(2, new byte[]{});
    public static final String value130 = decodeString(130, new byte[]{});
    public static final String value15 = decodeString(15, new byte[]{});
    public static final String value135 = decodeString(135, new byte[]{});
    public static final String value114 = decodeString(114, new byte[]{});
    public static final String value185 = decodeString(185, new byte[]{});
    public static final String value71 = decodeString(71, new byte[]{});
    public static final String value101 = decodeString(101, new byte[]{});
    public static final String value139 = decodeString(139, new byte[]{});
    public static final String value183 = decodeString(183, new byte[]{});
    public static final String value80 = decodeString(80, new byte[]{});
    public static final String value87 = decodeString(87, new byte[]{});
    public static final String value243 = decodeString(243, new byte[]{});
    public static final String value32 = decodeString(32, new byte[]{});
    public static final String value88 = decodeString(88, new byte[]{});
    public static final String value160 = decodeString(160, new byte[]{});

    /**
     * XOR decoding with the shared key and a position-dependent mask.
     *
     * @param shift  Offset into the key and into the mask.
     * @param cipher The encoded string as byte array.
     * @return The decoded String.
     */
    public static String decodeString(int shift, byte[] cipher) {
        int length = cipher.length;
        byte[] plain = new byte[length];
        for (int i = 0; i < length; i++) {
            int k = (i + shift) % 32;
            int c = cipher[i];
            int p = c ^ key[k] ^ (i * 131 + shift) & 0xFF;
            plain[i] = (byte) p;
        }
        return new String(plain, Charsets.UTF_8);
    }
}
