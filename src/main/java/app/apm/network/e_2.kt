/*
 * Each invoke creates a new f_2 named DefaultBuiltIns, calls c() on it, and returns it.
 */
package app.apm.network

import kotlin.jvm.internal.Lambda

class e_2(i: Int) : Lambda<j_2>(i), () -> j_2 {
    override fun invoke(): j_2 {
        val builtIns: j_2 = f_2(sh1.l_2("DefaultBuiltIns"))
        builtIns.c()
        return builtIns
    }

    companion object {
        @JvmField
        val b = e_2(0)
    }
}
