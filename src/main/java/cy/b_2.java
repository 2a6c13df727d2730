/*
 * Handles a result for a target with a duration that must be positive. It builds an rx.a_2 from
 * the result and a fade flag. It then throws o_2 for result types other than n_2 and yx.d_2.
 */
package cy;

import app.graphql.builder.m;

import app.result.o_2;

import yx.i_2;
import yx.n_2;

public final class b_2 implements f_2 {
    public final m a;
    public final i_2 b;
    public final int c;

    public b_2(m target, i_2 request, int duration) {
        this.a = target;
        this.b = request;
        this.c = duration;
        if (duration <= 0) {
            throw new IllegalArgumentException("durationMillis must be > 0.");
        }
    }

    @Override
    public final void a() {
        boolean isSuccess = b instanceof n_2;
        boolean fade = false;
        // fade stays false only for an n_2 whose g is true; any other result, including yx.d_2,
        // gets fade true.
        if (!isSuccess || !((n_2) b).g) {
            fade = true;
        }
        // The drawable is built but not passed to the target.
        new rx.a_2(b.a(), b.b().y, c, fade);
        // This check runs after the rx.a_2 is built, so an unsupported result still constructs it
        // before o_2 is thrown.
        if (!isSuccess && !(b instanceof yx.d_2)) {
            throw new o_2(0);
        }
    }
}
