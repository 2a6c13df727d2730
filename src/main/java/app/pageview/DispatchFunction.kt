/*
 * Acts as one Function1 whose behaviour is fixed by the caseIndex given at construction, so a
 * single class can stand in for many small callbacks. Indexes 0 and 1 pass a QueryState to
 * TriggersProviderImpl. Index 2 turns the rows of the aliases query into AliasEntity objects.
 * Several indexes hand param, cast to wn.e0_2, to wn.c0_2.a, and every other index, including any
 * outside 0..28, just returns Unit.
 */
package app.pageview

import com.welredor.android.TriggersProviderImpl
import converters.DateConverter
import app.alias2.AliasEntity
import project.serialization.QueryState
import java.util.ArrayList
import kotlin.jvm.functions.Function1

class DispatchFunction(private val caseIndex: Int) : Function1<Any?, Any> {
    override fun invoke(param: Any?): Any {
        when (caseIndex) {
            // Each cast throws ClassCastException when param is not the type its case expects, so
            // callers must pair index and argument correctly.
            0 -> return TriggersProviderImpl.k(param as QueryState)
            1 -> return TriggersProviderImpl.d(param as QueryState)
            2 -> {
                val stmt = (param as wv.a_2).v1("SELECT * FROM aliases")
                try {
                    val c0 = vi.a_2.t(stmt, "tag")
                    val c1 = vi.a_2.t(stmt, "name")
                    val c2 = vi.a_2.t(stmt, "priority")
                    val c3 = vi.a_2.t(stmt, "expiry")
                    val out = ArrayList<AliasEntity>()
                    while (stmt.r1()) {
                        val t0 = if (stmt.isNull(c0)) null else stmt.U0(c0)
                        val t1 = if (stmt.isNull(c1)) null else stmt.U0(c1)
                        // Priority is read as a Long and narrowed with toInt, which keeps only the
                        // low 32 bits; 5L becomes 5.
                        val t2 = if (stmt.isNull(c2)) null else stmt.getLong(c2).toInt()
                        val t3 = if (stmt.isNull(c3)) null else stmt.getLong(c3)
                        out.add(AliasEntity(t0, t1, t2, DateConverter.toDate(t3)))
                    }
                    return out
                } finally {
                    // Closing in finally releases the statement even when a cast or the
                    // AliasEntity constructor throws partway through the loop.
                    stmt.close()
                }
            }
            3 -> return Unit
            4 -> return Unit
            5 -> return Unit
            6 -> return Unit
            7 -> { wn.c0_2.a(param as wn.e0_2); return Unit }
            8 -> return Unit
            9 -> { wn.c0_2.a(param as wn.e0_2); return Unit }
            10 -> { wn.c0_2.a(param as wn.e0_2); return Unit }
            11 -> return Unit
            12 -> return Unit
            13 -> return Unit
            14 -> { wn.c0_2.a(param as wn.e0_2); return Unit }
            15 -> return Unit
            16 -> return Unit
            17 -> { wn.c0_2.a(param as wn.e0_2); return Unit }
            18 -> { wn.c0_2.a(param as wn.e0_2); return Unit }
            19 -> { wn.c0_2.a(param as wn.e0_2); return Unit }
            20 -> { wn.c0_2.a(param as wn.e0_2); return Unit }
            21 -> return Unit
            22 -> return Unit
            23 -> { wn.c0_2.a(param as wn.e0_2); return Unit }
            24 -> return Unit
            25 -> { wn.c0_2.a(param as wn.e0_2); return Unit }
            26 -> return Unit
            27 -> return Unit
            28 -> return Unit
        }
        return Unit
    }
}
