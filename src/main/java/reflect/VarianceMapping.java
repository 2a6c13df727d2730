/*
 * Builds an int table with one slot per KVariance constant, filling slots 0, 1 and 2 with case
 * numbers 1, 2 and 3. A switch reads the table by ordinal. Any slot left at 0, for example after a
 * NoSuchFieldError, matches no case.
 */
package reflect;

/**
 * Maps variance ordinals to switch cases.
 */
public abstract class VarianceMapping {
    public static final int[] $SwitchMap$reflect$KVariance;

    static {
        int[] mapping = new int[KVariance.values().length];
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$reflect$KVariance = mapping;
    }
}
