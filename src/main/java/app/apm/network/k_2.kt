package app.apm.network

import kotlin.jvm.internal.Lambda

/**
 * Resolves a child of p.l: c.b when b is 0, otherwise c.a.
 */
class k_2(
        @JvmField val c: l_2,
        @JvmField val b: Int
) : Lambda<ch1.c_2>(0), () -> ch1.c_2 {
    override fun invoke(): ch1.c_2 = when (b) {
        0 -> p.l.c(c.b)
        else -> p.l.c(c.a)
    }
}
