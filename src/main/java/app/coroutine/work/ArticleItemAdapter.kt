/*
 * Bundles many small one-argument actions into one function object. The integer tag b picks the
 * action, and c holds the object that action captured. invoke casts c and the argument o to the
 * types the chosen tag expects. Depending on the tag, it resumes a waiting continuation with a
 * result, clamps colour components, copies a cursor row and its attachment rows into a record,
 * resets paging load states, tests stashed values against a range, or copies fields from one
 * object onto another. If a tag is paired with a c or o of the wrong type, the code compiles but
 * throws ClassCastException when invoke runs.
 */
package app.coroutine.work

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import androidx.compose.ui.platform.InspectorInfo
import com.google.android.gms.internal.ads.ar_2
import kotlin.coroutines.resume
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlin.ranges.IntRange

class ArticleItemAdapter(
    val c: Any?,
    val b: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Fixes the tag at 9, the branch that copies the current cursor row into the argument and then
     * loads that record's attachments.
     */
    constructor(cursor: jd.a_2, context: Context) : this(cursor, 9)

    /**
     * The cast to ff1.i_2 happens at construction, so a function of another class fails here
     * rather than in invoke.
     */
    constructor(function: Function2<*, *, *>) : this(function as ff1.i_2, 18)

    override fun invoke(o: Any?): Any? {
        // Every tag that is not listed, such as 21 or any negative value, falls through to the
        // final else branch.
        return when (b) {
            19 -> {
                // Chains two adapters: the captured adapter must return an si1.i_2 for o, or the
                // cast throws before any wrapping happens.
                val flow = (c as ArticleItemAdapter).invoke(o) as si1.i_2
                val wrapped = p91.o_2(flow, 18)

                val options = ab0.b_2(3, 4, null)
                return si1.d0_2(wrapped, options)
            }

            18 -> {
                val block = vy.n_2(c as Function2<*, *, *>, o, null)
                return si1.r1(block)
            }

            17 -> {
                val info = o as InspectorInfo
                // Supplies the name and captured value that Compose tooling shows for this
                // modifier.
                info.name = "tabIndicatorOffset"
                info.value = c as yf0.v_2
                Unit
            }

            14 -> {
                val result = o as va1.f_2
                // Tags 14, 16 and 8 share one pattern: resume the continuation stored on the
                // captured object with o. A null continuation means nobody is waiting, so the
                // result is dropped.
                val continuation = (c as tg.e_2).f as pi1.k_2<va1.f_2>?
                if (continuation != null) {
                    continuation.resume(result)
                }
                Unit
            }

            16 -> {
                val result = o as va1.f_2
                val continuation = (c as qb1.h_2).f as pi1.k_2<va1.f_2>?
                if (continuation != null) {
                    continuation.resume(result)
                }
                Unit
            }

            15 -> {
                // Ignores o and always returns the captured value.
                return c as wk.d0_2
            }

            8 -> {
                val result = o as va1.f_2
                val continuation = (c as wa1.b_2).j
                if (continuation != null) {
                    continuation.resume(result)
                }
                Unit
            }

            13 -> {
                o as vy.p
                // Looks o up in the captured map and returns null when there is no entry.
                return (c as uf1.w<vy.p, *>).get(o)
            }

            12 -> {
                (o as MutableList<Any?>).add((c as jl.o1_2).invoke() as Float)
                return true
            }

            11 -> {
                wn.b0_2.q(o as wn.e0_2, (c as wn.l_2).a)
                Unit
            }

            10 -> {
                o as xk.o_2
                // Clamps b and a to 0..1, and c and d to -0.5..0.5. For example, b = 1.3, c =
                // -0.7, d = 0.2, a = -0.1 become 1, -0.5, 0.2 and 0. They are passed to Color in
                // the order b, c, d, a.
                var b = o.b
                if (b < 0f) {
                    b = 0f
                }
                if (b > 1f) {
                    b = 1f
                }
                var c = o.c
                if (c < -0.5f) {
                    c = -0.5f
                }
                if (c > 0.5f) {
                    c = 0.5f
                }
                var d = o.d
                if (d < -0.5f) {
                    d = -0.5f
                }
                if (d > 0.5f) {
                    d = 0.5f
                }
                var a = o.a
                if (a < 0f) {
                    a = 0f
                }
                if (a > 1f) {
                    a = 1f
                }
                return ym.u(ym.u.a(
                    ym.x_2.Color(b, c, d, a, zm.d_2.x),
                    this.c as zm.c_2))
            }

            9 -> {
                o as ak.b_2
                c as jd.a_2
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent.
                // This happens before the try block, so that exception is not caught here.
                o.d = c.getInt(c.a.getColumnIndexOrThrow("termination_state"))
                c as jd.a_2
                o.e = c.getString(c.a.getColumnIndexOrThrow("temporary_server_token"))
                c as jd.a_2
                val cursor = c
                val columnIndex = cursor.a.getColumnIndexOrThrow("state")
                val string = cursor.getString(columnIndex)
                // A null state column leaves o.g null instead of parsing an empty Uri.
                o.g = string?.let { Uri.parse(it) }

                // The record's b field, turned into a string, is the only argument for the
                // report_id=? placeholder.
                var s = o.b.toString()
                var db = gd.a_2.a().c()
                var list = ArrayList<ee.d_2>()
                var cac: Cursor? = null
                try {
                    // D runs before the query, v0 only after every row has been read without
                    // error, and N always runs in finally.
                    db.D()

                    cac = db.n0("attachments",
                        fd.j_2.b,
                        "report_id=?",
                        arrayOf(s),
                        null,
                        null)
                    // An empty result makes moveToFirst return false, so an empty list is passed
                    // on.
                    if (cac != null && cac.moveToFirst()) {
                        do {
                            var ra = ee.d_2()
                            ra.a = cac.getInt(cac.getColumnIndex("_id"))
                            ra.b = cac.getString(cac.getColumnIndex("name"))
                            // enumValueOf throws IllegalArgumentException for a stored name with
                            // no matching constant. That ends the loop, but rows already added
                            // stay in the list.
                            ra.f = enumValueOf<ee.b_2>(
                                cac.getString(cac.getColumnIndex("attachment_state")))
                            ra.h = cac.getString(cac.getColumnIndex("duration"))
                            ra.d = cac.getString(cac.getColumnIndex("url"))
                            ra.c = cac.getString(cac.getColumnIndex("local_path"))
                            // Any non-zero video_encoded counts as true, while encrypted must be
                            // positive: a stored -1 gives g = true but i = false.
                            ra.g = cac.getInt(cac.getColumnIndex("video_encoded")) != 0
                            ra.e = enumValueOf<ee.c_2>(cac.getString(cac.getColumnIndex("type")))
                            ra.i = cac.getInt(cac.getColumnIndex("encrypted")) > 0
                            list.add(ra)
                        } while (cac.moveToNext())
                    }

                    db.v0()
                } catch (e: Exception) {
                    qy0.e_2.w("AttachmentsDbHelper",
                        "Error while retrieving attachments: " + e.message,
                        e)
                    a.a_2.g("Error while retrieving attachments: " + e.message,
                        0,
                        e)
                } finally {
                    // Closing the cursor and calling N happen on success and failure alike.
                    cac?.close()
                    db.N()
                    synchronized(db) {}
                }
                // The list is handed on in every case: full, partial or empty.
                o.c.b(list)
                Unit
            }

            7 -> {
                o as StringBuilder
                // A null message appends nothing, not even the newline.
                var message = (c as w6.b_2).c
                if (message != null) {
                    o.append(message).append("\n")
                }
                Unit
            }

            6 -> {
                return vy.k_2.m(c as Bundle, o as vy.p, false)
            }

            5 -> {
                return vy.l_2.No
            }

            4 -> {
                o as vy.p
                // Calls the captured function with o and a fresh vy.j_2(null), and returns its
                // result.
                return (c as Function2<vy.p,
                        Any?,
                        vy.p>).invoke(o, vy.j_2(null))
            }

            3 -> {
                var continuation = c as pi1.k_2<Unit>
                continuation.resume(Unit)
                return Unit
            }

            2 -> {
                o as Stash
                val range = c as IntRange
                var found = false
                // Stops at the first value inside the range. With range 1..5 and values [7, 3], it
                // returns true on 3; empty values give false.
                for (value in o.values) {
                    if (range.contains(value)) {
                        found = true
                        break
                    }
                }
                return found
            }

            1 -> {
                (o as FeaturedPodcast).setLoading(LoadType.REFRESH)
                o.setError(LoadType.REFRESH,
                    DaoHolderL((c as ArticleRepository2).error))
                return o.getError() != null
            }

            0 -> {
                (o as FeaturedPodcast).setLoading(LoadType.REFRESH)
                // When complete, all three load types become COMPLETED and the items are cleared.
                // Otherwise only PREPEND and APPEND are unblocked, and REFRESH keeps its loading
                // state.
                if ((c as EpisodeToolbarComposables).isComplete) {
                    o.setState(LoadType.REFRESH, ExecutionContext.COMPLETED)
                    o.setState(LoadType.PREPEND, ExecutionContext.COMPLETED)
                    o.setState(LoadType.APPEND, ExecutionContext.COMPLETED)
                    o.items.clear()
                } else {
                    o.setState(LoadType.PREPEND, ExecutionContext.UNBLOCKED)
                    o.setState(LoadType.APPEND, ExecutionContext.UNBLOCKED)
                }
                // PREPEND and APPEND errors are cleared in both cases, so the returned flag
                // reflects only errors that remain elsewhere.
                o.setError(LoadType.PREPEND, null)
                o.setError(LoadType.APPEND, null)
                return o.getError() != null
            }

            20 -> {
                var ma = o as ym.b1_2
                // Most fields are copied through setters. Fields j, r and s are compared directly
                // and written only when they differ, so their bits in ma.a are set only when a
                // value actually changes.
                var af = c as ym.g1
                ma.p(af.a)
                ma.r(af.b)
                ma.i0(af.c)
                ma.w(af.d)
                ma.z(af.e)
                ma.s(af.f)
                ma.i(af.g)
                ma.m(af.h)
                ma.n(af.i)
                if (ma.m != af.j) {
                    ma.a = ma.a or 0x800
                    ma.m = af.j
                }
                ma.v(af.k)
                ma.t(af.l)
                ma.d(af.m)
                if (null as Any? != null) {
                    ma.a = ma.a or 0x20000
                }
                ma.b(af.n)
                ma.u(af.p)
                ma.e(af.q)
                if (ma.x != af.r) {
                    ma.a = ma.a or 0x80000
                    ma.x = af.r
                }
                if (ma.w_2 != af.s) {
                    ma.a = ma.a or 0x40000
                    ma.w_2 = af.s
                }
                Unit
            }

            else -> {
                var result = o as va1.f_2
                var continuation = (c as ar_2).h as pi1.k_2<va1.f_2>?
                if (continuation != null) {
                    // Even a non-null continuation is resumed only when its a() returns true;
                    // otherwise the result is dropped.
                    if (continuation.a()) {
                        continuation.resume(result)
                    }
                }
                Unit
            }
        }
    }
}
