/*
 * Static holder whose pipeline is built once at class load from a new h0_2 and a new j0_2, beside
 * lazyDefault produced by we1.m.b.
 */
package app.contract;

public abstract class DefaultRules {

    public static final we1.v_2 lazyDefault = we1.m.b(aj1.n0_2.e);

    public static final aj1.i0_2 pipeline;

    static {
        aj1.h0_2 first = new aj1.h0_2();
        pipeline = new aj1.i0_2(first, new aj1.j0_2());
    }
}
