/*
 * Has the same layout as VarianceMapping but with slots 0 and 1 swapped: slot 1 holds case 1, slot
 * 0 holds case 2 and slot 2 holds case 3. A NoSuchFieldError leaves its slot at 0, which matches
 * no case.
 */
package reflect;

/**
 * Maps variance ordinals to switch cases.
 */
public abstract class VarianceSwitchMapping {
    public static final int[] $SwitchMap$reflect$KVariance;

    static {
        int[] mapping = new int[KVariance.values().length];
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$reflect$KVariance = mapping;
    }
}
