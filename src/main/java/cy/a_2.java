/*
 * Picks a handler for a request result and target. Results that are not n_2, and n_2 results whose
 * c is MEMORY_CACHE, get a d_2. Other n_2 results get a b_2 that carries the duration.
 */
package cy;

import app.graphql.builder.m;

import app.cache4.g;

import yx.i_2;
import yx.n_2;

public final class a_2 implements e_2 {
    public final int b;

    public a_2(int durationMillis) {
        this.b = durationMillis;
        // The check runs after assignment, but the throw aborts construction, so every a_2 holds a
        // positive duration.
        if (durationMillis <= 0) {
            throw new IllegalArgumentException("durationMillis must be > 0.");
        }
    }

    @Override
    public final f_2 a(m target, i_2 request) {
        if (!(request instanceof n_2)) {
            return new d_2(target, request);
        }
        if (((n_2) request).c == g.MEMORY_CACHE) {
            return new d_2(target, request);
        }
        return new b_2(target, request, b);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof a_2 && b == ((a_2) obj).b);
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode(false) is 1237, so a duration of 300 hashes to 9300 + 1237 = 10537.
        return (b * 31) + Boolean.hashCode(false);
    }
}
