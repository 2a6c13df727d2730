package app.config4;

import kotlin.text.Charsets;

public abstract class EncodedStrings {
    public static final byte[] key = new byte[]{};

    public static String decode(int seed, byte[] data) {
        int n = data.length;
        byte[] out = new byte[n];
        for (int i = 0; i < n; i++) {
            int k = key[(i + seed) % 32] & 0xFF;
            int b = data[i] & 0xFF;
            int v = b ^ k ^ ((i * 131 + seed) & 0xFF);
            out[i] = (byte) v;
        }
        return new String(out, Charsets.UTF_8);
    }

    public static final String encodedText1 = decode(42, new byte[]{});
    public static final String encodedText4 = decode(251, new byte[]{});
    public static final String encodedText5 = decode(44, new byte[]{});
    public static final String encodedText6 = decode(84, new byte[]{});
    public static final String encodedText7 = decode(86, new byte[]{});
    public static final String encodedText9 = decode(117, new byte[]{});
    public static final String encodedText10 = decode(78, new byte[]{});
    public static final String encodedText22 = decode(53, new byte[]{});
    public static final String encodedText25 = decode(11, new byte[]{});
    public static final String encodedText26 = decode(93, new byte[]{});
    public static final String encodedText27 = decode(2, new byte[]{});
    public static final String encodedText2 = decode(143, new byte[]{});
    public static final String encodedText8 = decode(124, new byte[]{});
    public static final String encodedText20 = decode(81, new byte[]{});
    public static final String encodedText29 = decode(160, new byte[]{});
    public static final String encodedText3 = decode(133, new byte[]{});
    public static final String encodedText12 = decode(90, new byte[]{});
    public static final String encodedText13 = decode(139, new byte[]{});
    public static final String encodedText14 = decode(18, new byte[]{});
    public static final String encodedText15 = decode(47, new byte[]{});
    public static final String encodedText17 = decode(145, new byte[]{});
    public static final String encodedText18 = decode(94, new byte[]{});
    public static final String encodedText19 = decode(63, new byte[]{});
    public static final String encodedText21 = decode(44, new byte[]{});
    public static final String encodedText23 = decode(248, new byte[]{});
    public static final String encodedText24 = decode(178, new byte[]{});
    public static final String encodedText28 = decode(53, new byte[]{});
    public static final String encodedText30 = decode(77, new byte[]{});
    public static final String encodedText11 = decode(13, new byte[]{});
    public static final String encodedText16 = decode(218, new byte[]{});
}
