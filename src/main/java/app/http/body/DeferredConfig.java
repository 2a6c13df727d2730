/*
 * Base that holds an initializer and a config, and at construction passes two ContentHeaderLookup
 * objects to bf1.n_2.a.
 */
package app.http.body;

import kotlin.jvm.functions.Function0;

public abstract class DeferredConfig {
    public final xd1.q_2 config;
    public final Function0 initializer;

    public DeferredConfig(Function0 initializer, xd1.q_2 config) {
        this.initializer = initializer;
        this.config = config;
        bf1.o_2 lazyMode = bf1.o_2.NONE;
        // Both calls use mode NONE with lookups 0 and 1; their results are not kept.
        bf1.n_2.a(lazyMode, new ContentHeaderLookup(this, 0));
        bf1.n_2.a(lazyMode, new ContentHeaderLookup(this, 1));
    }
}
