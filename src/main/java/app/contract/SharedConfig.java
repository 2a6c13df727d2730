/*
 * Wraps one cj1.r_2 built from aj1.c1_2.b; each instance creates its own.
 */
package app.contract;

public final class SharedConfig {

    public final cj1.r_2 range;

    public SharedConfig() {
        this.range = new cj1.r_2(aj1.c1_2.b);
    }
}
