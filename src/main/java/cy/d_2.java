package cy;

import android.graphics.drawable.Drawable;

import app.graphql.builder.m;

import app.result.o_2;

import yx.i_2;
import yx.n_2;

public final class d_2 implements f_2 {
    public final m a;
    public final i_2 b;

    public d_2(m target, i_2 request) {
        this.a = target;
        this.b = request;
    }

    @Override
    public final void a() {
        // Only the result type is checked; the drawable is not handed on here.
        if (b instanceof n_2) {
            Drawable drawable = ((n_2) b).a;
        } else if (b instanceof yx.d_2) {
            Drawable drawable = ((yx.d_2) b).a;
        } else {
            // A result of any type other than n_2 or yx.d_2 is rejected by throwing o_2(0).
            throw new o_2(0);
        }
    }
}
