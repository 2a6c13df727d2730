/*
 * Comparator whose ordering is fixed by the mode given at construction: mode 0 sorts Charset
 * objects by name, and any other mode sorts weighted Pair values.
 */
package app.client.plugins;

import io.ktor.utils.io.charsets.CharsetJVMKt;

import kotlin.comparisons.ComparisonsKt;

import java.nio.charset.Charset;
import java.util.Comparator;

import kotlin.Pair;

public final class CharsetWeightComparator implements Comparator {
    public final int mode;

    public CharsetWeightComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (mode) {
            case 0:
                // Charsets ordered by name
                return ComparisonsKt.compareValues(CharsetJVMKt.getName((Charset) a), CharsetJVMKt.getName((Charset) b));
            // Every mode except 0 lands here. Because b's weight is passed first, a pair weighted
            // 0.9 sorts before one weighted 0.5. Wrong element types fail with ClassCastException.
            default:
                // Weighted pairs ordered by descending weight
                return ComparisonsKt.compareValues((Float) ((Pair) b).getSecond(), (Float) ((Pair) a).getSecond());
        }
    }
}
