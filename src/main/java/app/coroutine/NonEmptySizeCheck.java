/*
 * Reports through Function0 whether the long from r_2.a(), after masking, differs from a fixed
 * value. The source is read again on every invoke.
 */
package app.coroutine;

import kotlin.jvm.functions.Function0;

public final class NonEmptySizeCheck implements Function0 {
    public final int kind;
    public final r_2 source;

    public NonEmptySizeCheck(r_2 valueSource, int i) {
        kind = i;
        source = valueSource;
    }

    @Override
    public final Object invoke() {
        // True unless both packed halves hold the unspecified marker
        switch (kind) {
            case 0:
                // Kind 0 and every other kind run the same test.
                return Boolean.valueOf((source.a() & 9223372034707292159L) != 9205357640488583168L);
            default:
                return Boolean.valueOf((source.a() & 9223372034707292159L) != 9205357640488583168L);
        }
    }
}
