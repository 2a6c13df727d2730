/*
 * Dispatches one of many suspend task bodies from a single run method and chooses the body by the
 * integer caseId fixed at construction. Each branch casts the untyped target to the one type its
 * body needs. A caseId paired with a target of another type therefore fails with
 * ClassCastException before any work is done. Most branches call into the target and yield Unit,
 * while a few return a value computed from it. Several branches suspend until a delay ends or a
 * flow finishes, and count is read only by the branches that need a size or an argument.
 */
package app.tasks4

import android.app.NotificationManager
import android.content.Context
import android.os.CancellationSignal
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.flowWithLifecycle
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.consent.PrivacyConsentFragment
import com.priraro.liskov.feature.settings.gifting.SubscriptionGiftingSettingsFragment
import com.priraro.liskov.feature.weekly.WeeklyFragment
import com.google.android.gms.internal.measurement.k4_2
import com.urbanairship.liveupdate.data.LiveUpdateDatabase_Impl
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import java.io.EOFException
import java.util.concurrent.ConcurrentHashMap

// Suspend bodies of several coroutine tasks, selected by caseId; count is the int some of them capture.
internal class SuspendWorker(
    private val caseId: Int,
    private val target: Any?,
    private val count: Int = 0,
) {
    /**
     * No branch reads scope. The result is Unit unless a branch returns early with its own value,
     * and any caseId above 28 falls to the else branch.
     */
    suspend fun run(scope: Any?): Any? {
        when (caseId) {
            0 -> {
                (target as aa1.e3).invoke()
            }
            1 -> {
                val node = target as ln.s0_2
                val deprecatedHandler = node.d

                // The handler in d takes precedence. Only when d is null is the node invoked
                // itself, inside a with block on e.
                if (deprecatedHandler != null) {
                    deprecatedHandler.invoke(node)
                } else {
                    with(node.e) { node.invoke() }
                }
            }
            2 -> {
                val handle = target as wm.a0_2

                // Waits 300 ms before calling a(). An IllegalStateException from that call ends
                // the task quietly with Unit instead of propagating.
                delay(300)
                try {
                    handle.a()
                } catch (_: IllegalStateException) {
                    return Unit
                }
            }
            3 -> {
                val controller = target as m10.a_2
                val loader = controller.b
                // The !! throws NullPointerException when e is null, before any flow is chosen.
                val adModel = controller.e!!
                val sources = loader.a

                // The flow is picked in this order. If the ADS_GAM_INIT_ENABLED check, called with
                // true as its second argument, returns false, a flow built by si1.r1 is used.
                // Otherwise a p10.r_2 model goes to the source in c and any other model to the
                // source in b.
                val ads: Flow<Any?> = if (!(sources.d as p40.b_2).b(RemoteConfigKey.ADS_GAM_INIT_ENABLED, true)) {
                    si1.r1(ak0.c0_2(2, 16, null))
                } else if (adModel is p10.r_2) {
                    (sources.c as qf.b_2).e(adModel)
                } else {
                    (sources.b as o4.a_2).e(adModel)
                }
                // Suspends until the chosen flow completes, handing each item to a jc1.h_2
                // collector built with the controller and 17.
                ads.collect(jc1.h_2(controller, 17))
            }
            4 -> {
                val controller = target as m10.c_2
                val state = controller.d
                val failed = p10.u.a
                val slot = controller.a
                val result: mc0.a_2<*>
                // Loading and result handling sit in separate try blocks. Every failure path does
                // the same three things: it logs, sets state to the shared failed value, and
                // invokes the optional callback f.
                try {
                    result = controller.b.a(
                        x40.b_2.d,
                        v40.e_2.c,
                        slot.b,
                        arrayOf(cx0.h_2.j),
                        slot.c,
                        slot.d,
                        slot.e,
                    ) as mc0.a_2<*>
                } catch (e: Exception) {
                    val log = ol1.d_2.a
                    log.q("WeeklyInterstitialCtrl")
                    log.f(e, "Error loading weekly interstitial: ${slot.a}")
                    state.value = failed
                    controller.f?.invoke()
                    // The early return is needed because result is a val that is assigned only
                    // when the load call succeeds.
                    return Unit
                }
                try {
                    val ad = result.a as dx0.c_2?
                    val log = ol1.d_2.a
                    // Success needs both the b flag and a non-null ad. For example, b true with a
                    // null ad still takes the failed branch and fires f.
                    if (result.b && ad != null) {
                        log.q("WeeklyInterstitialCtrl")
                        log.i("Weekly interstitial loaded for slot: ${slot.a}")
                        state.value = p10.w(ad)
                    } else {
                        log.q("WeeklyInterstitialCtrl")
                        log.o("Weekly interstitial failed: ${result.c}")
                        state.value = failed
                        controller.f?.invoke()
                    }
                } catch (e: Exception) {
                    val log = ol1.d_2.a
                    log.q("WeeklyInterstitialCtrl")
                    log.f(e, "Error loading weekly interstitial: ${slot.a}")
                    state.value = failed
                    controller.f?.invoke()
                }
            }
            5 -> {
                val channel = target as io.ktor.utils.io.t

                return channel.g(1)
            }
            6 -> {
                val channel = target as me1.b_2
                val source = channel.b
                val buffer = channel.e
                var read = 0L

                // Reads from source into buffer until the size reported by fx.e_2.o reaches count,
                // or until a read returns a negative value. An EOFException counts as a read of
                // -1. Because read starts at 0, at least one read happens whenever the buffer is
                // short.
                while (fx.e_2.o(buffer) < count) {
                    if (read < 0L) break
                    try {
                        read = source.f0(buffer, Long.MAX_VALUE)
                    } catch (_: EOFException) {
                        read = -1L
                    }
                }
                // Only a last read of exactly -1 closes the source, calls f0 on f and replaces d
                // with an m0_2 built from null. Stopping because count was reached leaves all
                // three untouched.
                if (read == -1L) {
                    source.close()
                    channel.f.f0()
                    channel.d = io.ktor.utils.io.m0_2(null)
                }
            }
            7 -> {
                val scrollState = (target as mg0.g).d

                // The amount passed is 0 minus the current value held in a. For a value of 240,
                // that is -240.
                cl.w3.m(scrollState, 0 - scrollState.a.intValue)
            }
            8 -> {
                val listState = (target as mg0.h_2).d

                kl.g0.u(listState, 0)
            }
            9 -> {
                val messaging = target as com.google.firebase.messaging.q_2

                return (messaging.d as zb1.d_2).w()
            }
            10 -> {
                val service = target as mr0.w

                service.g0((service.y() as mr0.v_2).a)
            }
            11 -> {
                val fragment = target as mt0.x_2

                // All three calls use the same count and run in the order b0, c0, d0.
                fragment.b0(ao0.g0(count, 14))
                fragment.c0(mt0.w(count, fragment, 1))
                fragment.d0(mt0.f_2(count))
            }
            12 -> {
                val repository = target as n60.m

                // Runs the ku0.i_2 block on the context held in repository.a and returns that
                // block's result once it finishes.
                return withContext(repository.a, ku0.i_2(repository, null, 22))
            }
            13 -> {
                val source = target as nl1.v_2

                si1.u.k(si1.u.L(source.t, 2))
            }
            14 -> {
                val screen = target as nm0.o_2

                screen.b0(ld1.g(screen, 14))
                nm0.o_2.d0(screen)
            }
            15 -> {
                val fragment = target as SubscriptionGiftingSettingsFragment
                // flowWithLifecycle collects d only while the fragment lifecycle is at least
                // STARTED and restarts collection when the lifecycle returns there. The call
                // suspends until the lifecycle is destroyed or the flow completes.
                fragment.viewModel.value.d
                    .flowWithLifecycle(fragment.lifecycle)
                    .collect(jc1.h_2(fragment, 19))
            }
            16 -> {
                val viewModel = target as nt0.a0_2

                // When the state already holds an nt0.v_2, nothing is sent. Otherwise a true
                // result from check.a() sends ms0.a_2 built with 27, and false sends it built with
                // 28.
                if (viewModel.g().a.value is nt0.v_2) return Unit

                val check = viewModel.e
                if (check.a() as Boolean) {
                    viewModel.i(ms0.a_2(27))
                } else {
                    viewModel.i(ms0.a_2(28))
                }
            }
            17 -> {
                val store = target as yl.s

                pi1.d0_2.n(xj0.k_2(store, null, 5))
            }
            18 -> {
                val repository = target as ol.c2

                repository.a.b().b(l91.f0_2(15, uk.k0_2(), repository))
            }
            19 -> {
                val fragment = target as PrivacyConsentFragment
                val consentFlow = fragment.viewModel.i.c
                // The consent flow is first wrapped by kc1.f_2 with 25, and the wrapped flow then
                // follows the same lifecycle-gated collection as the other fragment branches.
                kc1.f_2(consentFlow, 25)
                    .flowWithLifecycle(fragment.lifecycle)
                    .collect(jc1.h_2(fragment, 20))
            }
            20 -> {
                val holder = target as ox.l_2
                // snapshotFlow emits the value produced by ox.j_2 whenever Compose state read
                // inside it changes, and only when the value differs from the previous emission.
                // Those values are passed with nt0.z_2 to si1.u.E, and the result is collected
                // into the holder.
                val values = snapshotFlow(ox.j_2(holder, 0))
                si1.u.E(nt0.z_2(holder, null, 14), values).collect(dc1.x_2(holder, 5))
            }
            21 -> {
                val owner = target as p80.r0_2

                return o8.a_2.o(owner.g, Unit)
            }
            22 -> {
                val manager = target as m21.b_2

                // The string "notification" is the value of Context.NOTIFICATION_SERVICE, so this
                // fetches the system NotificationManager. Its activeNotifications lists only
                // notifications posted by this app.
                val notificationManager = (manager.c as Context).getSystemService("notification") as NotificationManager
                val activeTags = notificationManager.activeNotifications.map { it.tag }

                val dao = manager.d as qb1.h_2
                // The query keeps only rows whose isActive column is 1. It runs on the database
                // with a fresh cancellation signal, and its result is cast to an iterable of
                // qb1.j_2 entries.
                val query = gv.g0.a(0, "SELECT * FROM live_update_state WHERE isActive = 1")
                val signal = CancellationSignal()
                val database = dao.a_3 as LiveUpdateDatabase_Impl
                val states = gv.e_2.a_3.e(database, true, signal, qb1.f_2(dao, query, 2)) as Iterable<qb1.j_2>

                val pending = ArrayList<qb1.j_2>()
                for (entry in states) {
                    val state = entry.a
                    // Kept when its type has a handler and no notification tagged with its name is
                    // shown any more.
                    if ((manager.h as ConcurrentHashMap<*, *>)[state.b] != null && state.a !in activeTags) {
                        pending.add(entry)
                    }
                }
                // Each pending entry is sent to manager.e as a pb1.h_2 built from its state fields
                // a, d and e. It also carries content's b, or null when content is null.
                for (entry in pending) {
                    val state = entry.a
                    val content = entry.b
                    (manager.e as pb1.p).a(pb1.h_2(state.a, content?.b, state.d, state.e, null))
                }
            }
            23 -> {
                val owner = target as pd0.a_2

                return mj0.z_2.u(owner.b)
            }
            24 -> {
                val owner = target as pd0.f_2
                val preferenceUtils = owner.b
                // Returns true as soon as J reports true for c60.a_2.b. Only when J is false is K
                // consulted for the same key, so the result is J or K.
                if (preferenceUtils.J(c60.a_2.b) as Boolean) return true
                return preferenceUtils.K(c60.a_2.b) as Boolean
            }
            25 -> {
                val owner = target as pk0.h_2

                owner.a.d()
            }
            26 -> {
                val owner = target as pk0.k0_2

                owner.a.d()
            }
            27 -> {
                val deferred = target as pi1.p

                (deferred as pi1.q_2).w()
            }
            28 -> {
                val fragment = target as WeeklyFragment

                fragment.getWeeklyViewModel().d
                    .flowWithLifecycle(fragment.lifecycle)
                    .collect(jc1.h_2(fragment, 21))
            }
            else -> {
                val owner = target as r80.c_2

                k4_2.G(owner.a.a, false, true, du0.g(2))
            }
        }
        // Branches without their own return reach this line, so their suspend result is Unit.
        return Unit
    }
}
