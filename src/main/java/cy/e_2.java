/*
 * Factory for f_2 handlers; the interface constant a holds a shared c_2.
 */
package cy;

import app.graphql.builder.m;

import yx.i_2;

public interface e_2 {
    c_2 a = new c_2();

    f_2 a(m viewTarget, i_2 result);
}
