/*
 * Acts as one Function1 whose behaviour is fixed by the kind given at construction, so each kind
 * works as a separate lambda. Some kinds only cast the argument and return Unit, some return a
 * Boolean test, and the rest build a value from one item or from a List read by position,
 * restoring nested entries through f0_2 members. Each list must hold its entries in the order its
 * branch reads them.
 */
package obralin

import app.model.article.Article
import zn.f0_2

// Shared implementation of several one-argument lambdas, selected by [kind].
class SaverRestorer(@JvmField val kind: Int) : Function1<Any?, Any?> {
    /**
     * A kind outside 0 to 28 is not rejected; it falls through to the last branch.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0, 1, 2 -> {
            // The cast only checks the type: a value of another type throws ClassCastException,
            // otherwise Unit is returned.
            value as Article
            Unit
        }
        3, 4 -> {
            value as zn.m0_2
            Unit
        }
        5, 6 -> {
            wn.c0_2.a(value as wn.e0_2)
            Unit
        }
        7 -> (value as xm.f_2?) == null
        8, 9, 10, 11, 12, 13, 14, 15, 16 -> {
            value as String
            Unit
        }
        17 -> (value as zn.b_2?) !is zn.u
        // With b equal to 2 and c equal to 5 this yields "[2, 5)".
        18 -> (value as zn.r_2).run { "[${b}, ${c})" }
        19 -> (value as List<Any?>).run {
            val h0 = this[0]
            // All four entries are handled alike: null gives null, false gives null unless f0_2.i
            // is a zn.e0_2, and any other value goes through restore; the results keep list order.
            val h1 = f0_2.i.let { if ((h0 == false && it !is zn.e0_2) || h0 == null) null else it.restore(h0) as zn.h0_2? }
            val h2 = this[1]
            val h3 = f0_2.i.let { if ((h2 == false && it !is zn.e0_2) || h2 == null) null else it.restore(h2) as zn.h0_2? }
            val h4 = this[2]
            val h5 = f0_2.i.let { if ((h4 == false && it !is zn.e0_2) || h4 == null) null else it.restore(h4) as zn.h0_2? }
            val h6 = this[3]
            val h7 = f0_2.i.let { if ((h6 == false && it !is zn.e0_2) || h6 == null) null else it.restore(h6) as zn.h0_2? }
            zn.n0_2(h1, h3, h5, h7)
        }
        20 -> (value as List<Any?>).run {
            val k0 = this[1]
            // Position 1 holds the restored list and position 0 holds the String, the reverse of
            // the order the arguments take.
            val k1 = f0_2.b.let { if ((k0 == false && it !is zn.e0_2) || k0 == null) null else it.restore(k0) } as List<Nothing>?
            val v2 = this[0]
            zn.g(k1, v2 as String)
        }
        21 -> lo.m(value as Int)
        22 -> (value as List<*>).run { lo.q_2((get(0) as Number).toFloat(), (get(1) as Number).toFloat()) }
        23 -> (value as List<Any?>).run {
            val t0 = this[0]
            // The !! throws NullPointerException when an entry is null or converts to null.
            val t1 = f0_2.x.let { if ((t0 == false && it == null) || t0 == null) null else it.b.invoke(t0) as oo.y? }!!
            val t2 = this[1]
            val t3 = f0_2.x.let { if ((t2 == false && it == null) || t2 == null) null else it.b.invoke(t2) as oo.y? }!!
            lo.r_2(t1.a, t3.a)
        }
        24 -> eo.d0_2(value as Int)
        25 -> lo.a_2(value as Float)
        26 -> (value as List<Int>).run { zn.p0(jk1.b_2.a(this[0], this[1])) }
        27 -> (value as List<Any?>).run {
            val u0 = this[0]
            val u1 = f0_2.r.let { if ((u0 == false && it == null) || u0 == null) null else it.b.invoke(u0) as ym.u? }!!
            val u2 = this[1]
            val u3 = f0_2.z.let { if ((u2 == false && it == null) || u2 == null) null else it.b.invoke(u2) as xm.d_2? }!!
            val u4 = this[2]
            // The third entry must already be a Float; an Int here would throw ClassCastException.
            ym.d1_2(u1.a, u3.a, u4 as Float)
        }
        28 -> lo.l_2(value as Int)
        else -> (value as List<Any?>).run {
            val d0 = this[0]
            val d1 = d0 as String
            val d3 = this[1]
            val d4 = f0_2.j.let { if ((d3 == false && it !is zn.e0_2) || d3 == null) null else it.restore(d3) as zn.n0_2? }
            zn.m(d1, d4, null)
        }
    }
}
