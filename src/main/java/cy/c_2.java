/*
 * Default e_2 that always returns a d_2 for the given target and result. Every c_2 equals every
 * other one and shares one class-based hash code.
 */
package cy;

import app.graphql.builder.m;

import yx.i_2;

public final class c_2 implements e_2 {
    @Override
    public final f_2 a(m viewTarget, i_2 result) {
        return new d_2(viewTarget, result);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof c_2;
    }

    @Override
    public final int hashCode() {
        return c_2.class.hashCode();
    }
}
