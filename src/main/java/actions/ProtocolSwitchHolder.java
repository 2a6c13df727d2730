/*
 * Builds a lookup table indexed by okhttp3.Protocol ordinal, giving case numbers 1 to 6 to six
 * known constants; any other slot stays 0.
 */
package actions;

import okhttp3.Protocol;

/** Maps okhttp3.Protocol ordinals to switch case numbers. */
public abstract class ProtocolSwitchHolder {
    public static final int[] $SwitchMap$okhttp3$Protocol;

    static {
        // Sized from values() at runtime, so every ordinal of the loaded Protocol enum is a valid
        // index.
        int[] map = new int[Protocol.values().length];
        // Each entry has its own try, so a constant missing at runtime (NoSuchFieldError) leaves
        // only its slot at 0 and the rest still get filled.
        try {
            map[Protocol.HTTP_1_0.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Protocol.HTTP_1_1.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Protocol.SPDY_3.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[Protocol.HTTP_2.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[Protocol.H2_PRIOR_KNOWLEDGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[Protocol.QUIC.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$okhttp3$Protocol = map;
    }
}
