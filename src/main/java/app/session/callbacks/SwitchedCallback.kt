/*
 * Packs many small unrelated callbacks into one class. The integer kind, fixed at construction,
 * picks how each implemented interface method behaves. A caller builds an instance with the kind
 * it needs and hands it to whatever API expects one of these interfaces, and that API calls only
 * its own method. update, apply, create, run and get branch on kind, while the other methods
 * ignore it. kind is the only state, so an instance gives the same behaviour on every call.
 */
package app.session.callbacks

import ai.belmetor.bug.BugReporting
import ai.belmetor.library.model.session.SessionLocalEntity
import androidx.compose.foundation.layout.v_2
import androidx.compose.foundation.n2_2
import app.suspend.ChannelListener
import app.contacts.ContactBinding
import app.executors.MainThreadExecutor
import app.hooks.Hook
import app.logging.CoreLog
import app.math.Rounding
import app.player.PlayerException
import app.registration.Registrant
import app.registration.Registrar
import app.reporting.Reporter
import app.results.Failure
import app.scheduling.ScheduledTask
import app.sessions.SessionAction
import app.state.StateHolder
import app.tasks.IndexedTask
import app.threading.TaskPoster
import app.ui.layout.Alignments
import app.bugs2.Density
import app.bugs2.LayoutDirection
import app.users.UserSession
import app.wrappers.ChannelBinding
import com.amplitude.util.Provider
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.urbanairship.UAirship
import com.urbanairship.actions.WalletLoadingActivity
import io.reactivex.functions.Function
import io.talbelia.functions.Action
import io.talbelia.functions.Consumer
import java.util.LinkedHashMap
import java.util.concurrent.ScheduledExecutorService
import okhttp3.OkHttpClient

/**
 * A kind outside a method's explicit cases falls to that method's else branch, so an unexpected
 * kind never throws there but takes the default path instead.
 */
class SwitchedCallback(val kind: Int) : Registrant, Hook, ChannelListener, Reporter, Consumer<Any?>,
    ai.belmetor.apm.h_2, Action, n2_2, v_2, AudioClickLambda, ScheduledTask,
    Function<Any?, Any?>, Provider {

    /**
     * Kind 10 activates the holder, 12 deactivates it, 11 leaves it untouched, and every other
     * kind resets it.
     */
    override fun update(state: StateHolder) {
        when (kind) {
            10 -> state.activate()
            11 -> {}
            12 -> state.deactivate()
            else -> state.reset()
        }
    }

    override fun apply(value: Any?): Any? {
        when (kind) {
            // Kind 9 turns a possibly null entity into a completable. A present entity is wrapped
            // in a SessionAction built with 25, and the completable gets 0. A null entity becomes
            // a PlayerException with 1, so the error travels down the stream instead of being
            // thrown here.
            9 -> {
                val entity = value as SessionLocalEntity?
                val completable: io.talbelia.internal.operators.completable.b_2
                if (entity != null) {
                    val action = SessionAction(entity, 25)
                    completable = io.talbelia.internal.operators.completable.b_2(action, 0)
                } else {
                    val error = PlayerException("sessionLocalEntity can't be null!")
                    completable = io.talbelia.internal.operators.completable.b_2(error, 1)
                }
                return completable
            }

            else -> {
                // Any other kind expects a Throwable and wraps it in Failure; a null or
                // non-Throwable value makes this cast throw.
                val error = value as Throwable
                return Failure(error)
            }

        }
    }

    override fun create(container: ComponentLookup?): Any {
        // Kinds 23, 24 and 25 read the executors behind the registrar's a, c and b fields through
        // get() at call time; every other kind returns the main-thread executor.
        return when (kind) {
            23 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
            24 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
            25 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
            else -> {
                val lazyExecutor = ExecutorsRegistrar.a
                MainThreadExecutor.INSTANCE
            }
        }
    }

    override fun register(registrar: Registrar?) {
        // no-op
    }

    override fun a(size: Int, layoutDirection: LayoutDirection): Int {
        // The bias is -1.0 for Ltr and 1.0 for any other direction; with size 10 the centre passed
        // to align is 5.0.
        return Alignments.align(1, if (layoutDirection != LayoutDirection.Ltr) -1.0f * -1 else -1.0f, size / 2.0f)
    }

    // Redirect responses (3xx) resolve to their Location header.
    override fun parseResponse(status: Int, responseBody: String?, headers: LinkedHashMap<String, String>?): Any? {
        val ignored = WalletLoadingActivity.F
        // Integer division keeps only the hundreds digit, so 301 and 399 both count as redirects,
        // while 200 or 404 yields null. For any 3xx status, headers must be non-null or the !!
        // throws.
        return if (status / 100 == 3) headers!!["Location"] else null
    }

    override fun b(density: Density, size: Int): Int {
        // Takes a third of size and rounds it: size 10 gives 3.33, so 3, and size 8 gives 2.67, so
        // 3.
        return Rounding.roundToInt(0.33333334f * size)
    }

    override fun run() {
        // Kind 7 posts an IndexedTask built with 1. Kind 8 logs the user session out before
        // writing the log line. Kind 14 calls m, and all other kinds call h.
        when (kind) {
            7 -> TaskPoster.post(IndexedTask(1))
            8 -> {
                UserSession.logout(true)
                CoreLog.log("BELMETOR-Core", "logoutUser")
            }
            14 -> BugReporting.m()
            else -> BugReporting.h()
        }

    }

    override fun onSettingsFetchFailed(error: Exception?) {
        LogInstrumentation.e("FirebaseCrashlytics", "Error fetching settings.", error)
    }

    override fun accept(error: Any?) {
        CoreLog.warn(
            "BELMETOR-BR",
            "something went wrong while getting Visual User Steps File Observable",
            error as Throwable?
        )
    }

    override fun get(): Any? {
        // Kinds 1 and 3 return the same field, and kind 2 returns another. Kinds 4 and 5 pair a
        // component with its own config in a binding. Every other kind builds a new OkHttpClient
        // on each call, so callers that want one shared client must keep it themselves.
        return when (kind) {
            1 -> UAirship.i().u_2
            2 -> UAirship.i().k
            3 -> UAirship.i().u_2
            4 -> {
                val channel = UAirship.i().j
                val config = channel.config
                ChannelBinding(channel, config)
            }

            5 -> {
                val contact = UAirship.i().t
                val config = contact.config
                ContactBinding(contact, config)
            }

            else -> OkHttpClient()
        }
    }
}
