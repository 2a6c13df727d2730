/*
 * Implements a dozen single-method callback interfaces in one class and picks each method's
 * behaviour from the integer kind fixed at construction, so an instance only makes sense for the
 * branches its kind selects. Most of the work is in apply_2, where paired kinds turn player-side
 * objects into Bundles and back: 13 writes what 14 reads, and 16 writes what 17 reads. Kind 15
 * rebuilds a tr.u from a Bundle through the tr.t builder and falls back to tr.u.V for every absent
 * key. Method e parses response bodies into results or null, and the remaining methods log, shut
 * down executors or forward their calls.
 */
package app.bridge3

import android.net.Uri
import android.os.Bundle
import android.view.View
import app.analytics6.NonEmptyListPredicate
import com.google.android.gms.internal.measurement.i5_2
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.ExecutorService
import kotlin.reflect.KClass
import os.o1_2
import app.player3.h1
import app.player3.u1_2
import w01.r1

/** Shared callback whose behaviour is selected by [kind]. */
class SwitchingCallback(val kind: Int) :
    io.reactivex.functions.Predicate<Any>,
    v01.k_2,
    mt.g,
    sa1.r_2,
    wr.k_2,
    a21.f_2,
    io.talbelia.functions.b_2,
    io.talbelia.functions.a_2,
    gz0.c_2,
    to.j_2,
    xp.n_2,
    xk.x_2 {

    // The first argument is ignored.
    constructor(@Suppress("UNUSED_PARAMETER") instance: Any?, kind: Int) : this(kind)

    /**
     * Kind 6 delegates to AbtRegistrar.a, and every other kind goes to FirebasePerfRegistrar.a,
     * including kinds meant for other methods.
     */
    override fun d(container: a21.z_2): Any? = when (kind) {
        6 -> AbtRegistrar.a(container)
        else -> FirebasePerfRegistrar.a(container)
    }

    /**
     * Hands the view and insets to xp.l0.h, then returns the same insets object unchanged.
     */
    override fun n(v: View, insets: xp.r1): xp.r1 {
        xp.l0.h(v, insets)
        return insets
    }

    /**
     * The argument is cast for each kind without a type check, so a kind given the wrong argument
     * type throws ClassCastException.
     */
    override fun apply_2(arg: Any?): Any? = when (kind) {
        1 -> {
            val action = arg as o1_2
            Bundle().apply {
                // Each element of action.b is cast to tr.o1_2 and becomes its own Bundle through
                // d(), and the whole list is stored under o1_2.e.
                putParcelableArrayList(
                    o1_2.e,
                    action.b.mapTo(ArrayList<Bundle>()) { (it as tr.o1_2).d() },
                )
            }
        }

        // Adds one before scaling by 1000, so 2 becomes 3000.
        9 -> ((arg as Long) + 1L) * 1000L
        // Joins a and b with a colon and a space, so a = x and b = y give "x: y".
        11 -> { arg as tr.y; "${arg.a}: ${arg.b}" }
        12 -> {
            val info = arg as h1
            val bundle = Bundle()
            val first = info.a
            // A field is written only when it is nonzero, so a zero field has no key in the
            // bundle.
            if (first != 0) {
                bundle.putInt(h1.d, first)
            }
            val second = info.b
            if (second != 0) {
                bundle.putInt(h1.e, second)
            }
            val third = info.c
            if (third != 0) {
                bundle.putInt(h1.f, third)
            }
            bundle
        }

        13 -> {
            val configuration = arg as tr.k0_2
            val bundle = Bundle()
            // The uri is always written. The optional fields below are written only when they are
            // non-null or nonzero, which matches the null and 0 defaults that kind 14 reads back.
            bundle.putParcelable(tr.k0_2.h, configuration.a)
            val subtitleUri = configuration.b
            if (subtitleUri != null) {
                bundle.putString(tr.k0_2.i, subtitleUri)
            }
            val subtitleMimeType = configuration.c
            if (subtitleMimeType != null) {
                bundle.putString(tr.k0_2.j, subtitleMimeType)
            }
            val subtitleLanguage = configuration.d
            if (subtitleLanguage != 0) {
                bundle.putInt(tr.k0_2.k, subtitleLanguage)
            }
            val selectionFlags = configuration.e
            if (selectionFlags != 0) {
                bundle.putInt(tr.k0_2.l, selectionFlags)
            }
            val label = configuration.f
            if (label != null) {
                bundle.putString(tr.k0_2.m, label)
            }
            val id = configuration.g
            if (id != null) {
                bundle.putString(tr.k0_2.n, id)
            }
            bundle
        }

        14 -> {
            arg as Bundle
            // The uri key is required, and a bundle without it throws NullPointerException here.
            // Absent optional fields come back as null or 0.
            val uri = arg.getParcelable<Uri>(tr.k0_2.h)!!
            val subtitleUri = arg.getString(tr.k0_2.i)
            val subtitleMimeType = arg.getString(tr.k0_2.j)
            val subtitleLanguage = arg.getInt(tr.k0_2.k, 0)
            val selectionFlags = arg.getInt(tr.k0_2.l, 0)
            val label = arg.getString(tr.k0_2.m)
            val id = arg.getString(tr.k0_2.n)
            tr.k0_2(
                a21.b_2(uri).apply {
                    // The subtitle uri string passes through tr.r0_2.n before it is stored on the
                    // builder.
                    a = tr.r0_2.n(subtitleUri)
                    e = subtitleMimeType
                    b = subtitleLanguage
                    c = selectionFlags
                    f = label
                    g = id
                },
            )
        }

        15 -> {
            val bundle = arg as Bundle
            val defaults = tr.u.V
            val builder = tr.t()
            // The class loader is set before reading so that custom parcelables such as tr.q_2 can
            // be unparcelled from this bundle.
            bundle.setClassLoader(wr.f_2::class.java.classLoader)
            builder.a = bundle.getString(tr.u.W) ?: defaults.a
            builder.b = bundle.getString(tr.u.X) ?: defaults.b
            val labelBundles = bundle.getParcelableArrayList<Bundle>(tr.u.B0)
            // Without a label list, r1.e is used. Otherwise each entry becomes a tr.y whose second
            // string must be present, or Objects.requireNonNull throws.
            val labels = if (labelBundles == null) {
                r1.e
            } else {
                val listBuilder = w01.j0_2.t()
                for (index in 0 until labelBundles.size) {
                    val labelBundle = labelBundles[index]
                    listBuilder.c(
                        tr.y(
                            labelBundle.getString(tr.y.c),
                            Objects.requireNonNull(labelBundle.getString(tr.y.d)),
                        ),
                    )
                }
                listBuilder.g()
            }
            builder.c = w01.j0_2.v(labels)
            builder.d = bundle.getString(tr.u.Y) ?: defaults.d
            builder.e = bundle.getInt(tr.u.Z, defaults.e)
            builder.f = bundle.getInt(tr.u.a0, defaults.f)
            builder.g = bundle.getFloat(tr.u.K0, defaults.g)
            builder.h = bundle.getInt(tr.u.C0, defaults.h)
            builder.i = bundle.getInt(tr.u.b0, defaults.i)
            builder.j = bundle.getInt(tr.u.c0, defaults.j)
            // From here on, the builder letter and the defaults letter differ, for example
            // builder.k takes defaults.l. Keep each pair as written when adding fields.
            builder.k = bundle.getString(tr.u.d0) ?: defaults.l
            builder.m = bundle.getString(tr.u.G0) ?: defaults.n
            // Both strings fall back to their defaults first and then pass through tr.r0_2.n.
            builder.n = tr.r0_2.n(bundle.getString(tr.u.e0) ?: defaults.o)
            builder.o = tr.r0_2.n(bundle.getString(tr.u.f0) ?: defaults.p_2)
            builder.p = bundle.getInt(tr.u.g0, defaults.q)
            // Byte arrays are stored under numbered keys until the first missing one.
            val byteArrays = ArrayList<ByteArray>()
            var index = 0
            while (true) {
                // The suffix is the index in base 36, so keys run from tr.u.h0 + "_0" to "_9" and
                // then "_a" at index 10. Reading stops at the first missing key, so any arrays
                // after a gap are never read.
                val byteArray = bundle.getByteArray(tr.u.h0 + "_" + Integer.toString(index, 36)) ?: break
                byteArrays.add(byteArray)
                index++
            }
            val ratio = bundle.getFloat(tr.u.m0, defaults.B)
            // A ratio that is zero or negative becomes -1.0 before builder.b receives it, while
            // 1.5 passes through unchanged.
            val adjustedRatio = if (ratio <= 0.0f) -1.0f else ratio
            builder.r = byteArrays
            builder.s = bundle.getParcelable<tr.q_2>(tr.u.i0)
            builder.t = bundle.getLong(tr.u.j0, defaults.u)
            builder.v = bundle.getInt(tr.u.k0, defaults.w)
            builder.w = bundle.getInt(tr.u.l0, defaults.x)
            builder.x = bundle.getInt(tr.u.J0, defaults.y)
            builder.y = bundle.getInt(tr.u.E0, defaults.z)
            builder.z = bundle.getInt(tr.u.F0, defaults.A)
            builder.b(adjustedRatio)
            builder.B = bundle.getInt(tr.u.n0, defaults.C)
            builder.C = bundle.getBoolean(tr.u.I0, defaults.D)
            builder.D = bundle.getFloat(tr.u.o0, defaults.E)
            builder.E = bundle.getByteArray(tr.u.p0)
            builder.F = bundle.getInt(tr.u.q0, defaults.G)
            builder.H = bundle.getInt(tr.u.D0, defaults.I)
            // The nested bundle is optional. When it is present, each missing int inside it
            // becomes -1 and the byte array may be null.
            val nestedBundle = bundle.getBundle(tr.u.r0)
            if (nestedBundle != null) {
                builder.G = tr.l_2(
                    nestedBundle.getInt(tr.l_2.i, -1),
                    nestedBundle.getInt(tr.l_2.j, -1),
                    nestedBundle.getInt(tr.l_2.k, -1),
                    nestedBundle.getByteArray(tr.l_2.l),
                    nestedBundle.getInt(tr.l_2.m, -1),
                    nestedBundle.getInt(tr.l_2.n, -1),
                )
            }
            builder.I = bundle.getInt(tr.u.s0, defaults.J)
            builder.J = bundle.getInt(tr.u.H0, defaults.K)
            builder.K = bundle.getInt(tr.u.t0, defaults.L)
            builder.L = bundle.getInt(tr.u.u0, defaults.M)
            builder.M = bundle.getInt(tr.u.v0, defaults.N)
            builder.N = bundle.getInt(tr.u.w0, defaults.O)
            builder.O = bundle.getInt(tr.u.x0, defaults.P)
            builder.Q = bundle.getInt(tr.u.z0, defaults.R)
            builder.R = bundle.getInt(tr.u.A0, defaults.S)
            builder.S = bundle.getInt(tr.u.y0, defaults.T)
            tr.u(builder)
        }

        16 -> {
            val group = arg as u1_2
            val bundle = Bundle()
            // Group b is nested as its own bundle through d(), and kind 17 reads it back with
            // tr.o1_2.a.
            bundle.putBundle(u1_2.f, group.b.d())
            bundle.putIntArray(u1_2.g, group.d)
            bundle.putBooleanArray(u1_2.h, group.e)
            bundle.putBoolean(u1_2.i, group.c)
            bundle
        }

        17 -> {
            arg as Bundle
            // The nested group bundle is required, and the !! throws NullPointerException if it is
            // missing.
            val groups = tr.o1_2.a(
                arg.getBundle(u1_2.f)!!,
            )
            u1_2(
                groups,
                arg.getBoolean(u1_2.i, false),
                arg.getIntArray(u1_2.g)
                    ?: IntArray(groups.a),
                arg.getBooleanArray(u1_2.h)
                    ?: BooleanArray(groups.a),
            )
        }

        21 -> (arg as vr.b_2).r
        else -> {
            val timeUs = (arg as vt.a_2).b
            // Only the sentinel -9223372036854775807 maps to 0. Every other time passes through,
            // negatives included.
            if (timeUs == -9223372036854775807L) 0L else timeUs
        }
    }

    /**
     * Does not depend on kind: it always fails the completer with an IllegalStateException and
     * then returns a fixed label string.
     */
    override fun h(completer: to.i_2): Any {
        completer.b(
            IllegalStateException(
                "Expedited WorkRequests require a ListenableWorker to provide an implementation for" +
                    "`getForegroundInfoAsync()`",
            ),
        )
        return "default failing getForegroundInfoAsync"
    }

    /**
     * The result is null whenever i5_2.n rejects the status code, except for kind 4.
     */
    @Throws(nb1.a_2::class)
    override fun e(statusCode: Int, body: String?, headers: LinkedHashMap<*, *>): Any? {
        when (kind) {
            // Kind 4 ignores the status, body and headers and returns Unit.
            4 -> { return Unit }

            7 -> {
                return if (i5_2.n(statusCode)) {
                    // Parses the body and takes u() of it. Both user_id and password must be
                    // present, or nb1.a_2 is thrown with error code 0.
                    val json = nb1.g.s(body).u()
                    val userIdValue = json.b("user_id")
                        ?: throw nb1.a_2("Missing required field: 'user_id'", 0)
                    val userIdType: KClass<*> = String::class
                    // The type is fixed to String, so r() supplies the value.
                    val userId: String = when (userIdType) {
                        String::class -> userIdValue.r()
                        CharSequence::class -> userIdValue.r()
                        Boolean::class -> userIdValue.b(false) as String
                        Long::class -> userIdValue.j(0L) as String
                        bf1.g0::class -> bf1.g0(userIdValue.j(0L)) as String
                        Double::class -> userIdValue.c(0.0) as String
                        Float::class -> userIdValue.d(0.0f) as String
                        Int::class -> userIdValue.f(0) as String
                        bf1.d0_2::class -> bf1.d0_2(userIdValue.f(0)) as String
                        nb1.b_2::class -> (
                            userIdValue.p()
                                ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                            ) as String
                        nb1.c_2::class -> (
                            userIdValue.q()
                                ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                            ) as String
                        nb1.g::class -> userIdValue as String
                        else -> throw nb1.a_2("Invalid type 'String' for field 'user_id'", 0)
                    }
                    val passwordValue = json.b("password")
                        ?: throw nb1.a_2("Missing required field: 'password'", 0)
                    val passwordType: KClass<*> = String::class
                    // As with user_id, r() supplies the password.
                    val password: String = when (passwordType) {
                        String::class -> passwordValue.r()
                        CharSequence::class -> passwordValue.r()
                        Boolean::class -> passwordValue.b(false) as String
                        Long::class -> passwordValue.j(0L) as String
                        bf1.g0::class -> bf1.g0(passwordValue.j(0L)) as String
                        Double::class -> passwordValue.c(0.0) as String
                        Float::class -> passwordValue.d(0.0f) as String
                        Int::class -> passwordValue.f(0) as String
                        bf1.d0_2::class -> bf1.d0_2(passwordValue.f(0)) as String
                        nb1.b_2::class -> (
                            passwordValue.p()
                                ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                            ) as String
                        nb1.c_2::class -> (
                            passwordValue.q()
                                ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                            ) as String
                        nb1.g::class -> passwordValue as String
                        else -> throw nb1.a_2("Invalid type 'String' for field 'password'", 0)
                    }
                    // The two strings together form the tb1.u0 result.
                    tb1.u0(userId, password)
                } else {
                    null
                }
            }

            8 -> {
                return if (i5_2.n(statusCode)) {
                    // Parses the body, takes its q() object, and returns the messages member
                    // converted with t().
                    nb1.g.s(body).q().g("messages").t()
                } else {
                    null
                }
            }

            else -> {
                // Any other kind needs both an accepted status and a non-null body, and a null
                // parse result also yields null.
                if (i5_2.n(statusCode) && body != null) {
                    val value = nb1.g.s(body)
                    if (value != null) {
                        return x91.b_2.a(value)
                    }
                }
                return null
            }
        }
    }

    /**
     * Kind 0 uses ArticleLambdaPlaceholder and every other kind uses NonEmptyListPredicate, with
     * the result cast to Boolean.
     */
    override fun test(value: Any): Boolean = when (kind) {
        0 -> ArticleLambdaPlaceholder.invoke(value) as Boolean
        else -> NonEmptyListPredicate.invoke(value) as Boolean
    }

    /**
     * Returns the input unchanged for every kind.
     */
    override fun b(value: Float): Float = value

    // Accepts the ids "COMM" and "MLLT"; the last character may differ when generationMode is 2.
    override fun a(
        generationMode: Int,
        firstBit: Int,
        secondBit: Int,
        thirdBit: Int,
        fourthBit: Int,
    ): Boolean = when {
        // When generationMode is 2, only the first three values are compared.
        firstBit == 67 && secondBit == 79 && thirdBit == 77 && (fourthBit == 77 || generationMode == 2) -> true
        firstBit == 77 && secondBit == 76 && thirdBit == 76 && (fourthBit == 84 || generationMode == 2) -> true
        else -> false
    }

    override fun accept(v: Any?) {
        when (kind) {
            // Kind 5 shuts the executor down, so it accepts no new tasks while already submitted
            // ones still run.
            5 -> (v as ExecutorService).shutdown()
            else -> { qy0.e_2.w("BELMETOR-Core", "Error while starting session profiler", v as Throwable?) }
        }
    }

    /**
     * Wraps the failure in a new Exception with its own message, so the original is kept as the
     * cause. Kind 18 reports the request step, and every other kind reports the showing step.
     */
    override fun A(e: Exception) {
        when (kind) {
            18 -> qy0.e_2.w("BELMETOR-Surveys", "Requesting Google Play In-app review failed", Exception("GooglePlay in-app review request failed", e))
            else -> qy0.e_2.w("BELMETOR-Surveys", "Showing Google Play In-app review failed", Exception("GooglePlay in-app review flow request failed", e))
        }
    }
}
