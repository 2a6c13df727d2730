/*
 * Packs many three-argument Compose lambdas into one class and chooses the body by id on every
 * call. Ids 0–2 and 11–14 return Unit without doing any work. The other ids cast their arguments
 * to a receiver, a Composer and an Int and pass them to the matching function.
 */
package app.podcasts.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.compose.kf_2

/**
 * Shared three-argument lambda; [id] selects which body runs.
 */
class DispatchFunction3(@JvmField val id: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Any id not listed, including negatives and values above 17, reaches the final else branch
     * and calls zr0.h_2.c.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        when (id) {
            0, 1, 2 -> Unit
            3 -> yr0.n_2.a(p1 as RowScope, p2 as Composer, p3 as Int)
            4 -> yr0.o_2.c(p1 as RowScope, p2 as Composer, p3 as Int)
            5 -> yr0.o_2.b(p1 as RowScope, p2 as Composer, p3 as Int)
            6 -> yr0.o_2.e(p1 as RowScope, p2 as Composer, p3 as Int)
            7 -> z10.d_2.b(p1 as RowScope, p2 as Composer, p3 as Int)
            8 -> z10.d_2.c(p1 as RowScope, p2 as Composer, p3 as Int)
            9 -> z10.d_2.a(p1 as RowScope, p2 as Composer, p3 as Int)
            10 -> z10.d_2.d(p1 as RowScope, p2 as Composer, p3 as Int)
            11, 12, 13, 14 -> Unit
            15 -> zq0.d_2.a(p1 as kf_2, p2 as Composer, p3 as Int)
            16 -> zq0.d_2.b(p1 as hl.n_2, p2 as Composer, p3 as Int)
            17 -> zq0.d_2.c(p1 as hl.n_2, p2 as Composer, p3 as Int)
            else -> zr0.h_2.c(p1 as RowScope, p2 as Composer, p3 as Int)
        }
}
