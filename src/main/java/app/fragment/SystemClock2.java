/*
 * Clock2 whose now() returns the value held by a ConsumerE, built once per instance, cast to Long.
 */
package app.fragment;

import app.screenshot.ConsumerE;

public final class SystemClock2 implements Clock2 {
    public static final SystemClock2 INSTANCE = new SystemClock2();

    public final ConsumerE holder;

    public SystemClock2() {
        this.holder = new ConsumerE(17, (short) 0);
    }

    @Override
    public final Long now() {
        return (Long) this.holder.value;
    }
}
