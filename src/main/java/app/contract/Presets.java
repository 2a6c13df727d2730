/*
 * Static holder for three values from we1.m.b over different aj1.n0_2 entries, and an aj1.k0_2
 * preset built with all four arguments null.
 */
package app.contract;

public abstract class Presets {

    public static final we1.v_2 lazyFirst = we1.m.b(aj1.n0_2.h);
    public static final we1.v_2 lazySecond = we1.m.b(aj1.n0_2.i);
    public static final we1.v_2 lazyThird = we1.m.b(aj1.n0_2.g);
    public static final aj1.k0_2 emptyPreset = new aj1.k0_2(null, null, null, null);
}
