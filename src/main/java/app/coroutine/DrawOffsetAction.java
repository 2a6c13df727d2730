/*
 * Sets up a cached draw step. It derives a k0_2 handle from the i_2 scope, builds a w value from
 * offset, and registers an a_2 block that carries both along with the stored block and the enabled
 * flag.
 */
package app.coroutine;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import vm.i_2;
import ym.k0_2;
import ym.v_2;
import ym.w;

public final class DrawOffsetAction implements Function1 {
    public final long offset;
    public final Function0 block;
    public final boolean enabled;

    public DrawOffsetAction(long j, Function0 function0, boolean z) {
        offset = j;
        block = function0;
        enabled = z;
    }

    @Override
    public final Object invoke(Object obj) {
        i_2 drawWithCache = (i_2) obj;
        // The high 32 bits of c() hold a float as raw bits, and half of that float is passed to
        // h_2.d.
        k0_2 handle = h_2.d(drawWithCache, (Float.intBitsToFloat((int) (drawWithCache.a.c() >> 32)) / 2.0f));
        w strokeSpec = v_2.a(offset);
        return drawWithCache.a(new a_2(0, block, handle, strokeSpec, enabled));
    }
}
