/*
 * Static holder for lazyValue from we1.m.b and one shared j0_2 instance created at class load.
 */
package app.contract;

public abstract class DefaultSettings {

    public static final we1.v_2 lazyValue = we1.m.b(aj1.n0_2.f);
    public static final aj1.j0_2 defaultRange = new aj1.j0_2();
}
