/*
 * Each instance pairs a target object with an index, and invoke() casts the target to the type
 * that index expects, runs one body and returns its result, or Unit where the body only acts. The
 * bodies do not depend on each other; beyond their target they touch only static state, such as
 * the data store cached in q0_2.f under the q0_2.d lock. Pairing an index with the wrong target
 * type makes the cast throw ClassCastException when invoke() runs, not when the instance is built.
 */
package app.widget.twib

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import audio.AudioStopDetector
import com.priraro.liskov.core.ads.weltatec.demos.ad_article.view.ArticleAdDemoActivity
import com.priraro.liskov.core.ads.weltatec.demos.banner_list.view.TopicsAdListDemoActivity
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.podcasts.PodcastDetailFragment
import com.priraro.liskov.feature.podcasts.PodcastsFragment
import com.priraro.liskov.feature.settings.debug.airship.AirshipDebugFragment
import com.priraro.liskov.feature.splash.SplashFragment
import com.priraro.liskov.feature.widget.TwibArticlesRefreshWorker
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.welredor.android.identify.api.model.IdentifyResponse
import featureflag.BooleanConfigFlag
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import okhttp3.Call
import okhttp3.WebSocket
import ou.f0_2
import ou.q_2
import flow.u
import splash.AnimationStateChanged
import splashanimation.AnimationState
import vq.l0
import vq.q0_2
import vq.z_2
import xk.b1_2
import xw.p
import app.handlers2.j1
import app.handlers2.r_2

// Several small lambda bodies merged into one function; [arity] selects the body that runs on [instance].
class ProviderFunction(
    @JvmField val instance: Any?,
    @JvmField val arity: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        val target = instance
        // Indices 0 to 28 each have their own body; any other value, negative ones included, falls
        // to the last branch, which expects an r_2 target.
        return when (arity) {
            0 -> nx.e_2((target as TwibArticlesRefreshWorker).appContext).a()
            1 -> {
                (target as ou.n_2).invoke()
                Unit
            }
            2 -> tu0.c_2((target as tu0.b_2).a)
            3 -> {
                val view = target as ul.j_2
                // A detached view yields the fixed rl.c_2.b value instead of being passed to
                // ul.h_2.b.
                if (view.isAttached()) ul.h_2.b(view) else rl.c_2.b
            }
            // Returns the target unchanged, typed as the OkHttp call factory; index 13 does the
            // same for the WebSocket factory.
            4 -> target as Call.Factory
            5 -> (target as uz.j_2).a.b as Call.Factory
            6 -> u.c((target as v30.a_2).a())
            7 -> u.c((target as v30.b_2).a())
            8 -> j1.e("Identified alias: ", (target as IdentifyResponse).a)
            9 -> {
                (target as vq.m).j.value
                Unit
            }
            10 -> {
                // The data store is shared by all managers; it is created once, after removing the old file.
                val manager = target as q0_2
                // Check, create and store all happen under one lock, so concurrent first calls
                // share a single instance, and the old file is deleted only by the call that finds
                // q0_2.f null.
                synchronized(q0_2.d) {
                    var dataStore = q0_2.f
                    if (dataStore == null) {
                        val oldFile = jk1.b_2.D(manager.a, "GlanceAppWidgetManager")
                        if (oldFile.exists()) {
                            oldFile.delete()
                        }
                        // Reached only when nothing is cached yet; the result is cast to gq.f_2,
                        // so a different type throws before anything is stored.
                        dataStore = q0_2.e.d(manager.a, l0.a[0]) as gq.f_2
                        q0_2.f = dataStore
                    }
                    dataStore
                }
            }
            11 -> z_2(target as vq.j1)
            12 -> (target as vu0.f_2).h!!
            13 -> target as WebSocket.Factory
            // Unwraps one level: the target is itself a ProviderFunction, and its stored instance,
            // not the result of its invoke(), is returned as the factory.
            14 -> (target as ProviderFunction).instance as WebSocket.Factory
            15 -> {
                (target as ArticleAdDemoActivity).finish()
                Unit
            }
            16 -> (target as AudioStopDetector).remoteConfig.isEnabled(
                BooleanConfigFlag(RemoteConfigKey.UNEXPECTED_AUDIO_STOP_DETECTOR_ENABLED, false, 6)
            )
            // Swapping in the empty disposable before disposing means each earlier disposable is
            // taken by exactly one caller and disposed once; a null previous value is skipped, and
            // a repeat call gets back only the empty instance, whose disposal does nothing.
            17 -> {
                @Suppress("UNCHECKED_CAST")
                val previous = (target as AtomicReference<Any?>).getAndSet(EmptyDisposable.INSTANCE) as Disposable?
                previous?.dispose()
                Unit
            }
            18 -> xk.c_2.l((target as CoroutineScope).coroutineContext)
            19 -> {
                val holder = target as b1_2
                val source = holder.e
                // With no source the field resets to 0; otherwise the current value is widened, so
                // an Int 12 becomes 12L, and a value that is not a Number throws
                // ClassCastException.
                holder.f = if (source != null) (source.l.value as Number).toLong() else 0L
                Unit
            }
            20 -> (target as PodcastDetailFragment).defaultViewModelProviderFactory
            21 -> (target as PodcastsFragment).viewModel
            22 -> {
                val navController: q_2 = ur.e_2.j(target as AirshipDebugFragment)
                // An f0_2 controller goes through NavigationController.popBackStack, and any other
                // controller has h() called on it directly.
                if (navController !is f0_2) {
                    navController.h()
                } else {
                    NavigationController.popBackStack(navController)
                }
                Unit
            }
            23 -> {
                (target as SplashFragment).viewModel.onAction(AnimationStateChanged(AnimationState.FINISHED))
                Unit
            }
            24 -> (target as ly.i_2).e()
            25 -> {
                gx.c_2.a(target as xw.l_2)
                Unit
            }
            26 -> {
                // Cancels every scheduler job, runs the work spec statement in a transaction, then schedules work again.
                val workManager = target as p
                val database: WorkDatabase = workManager.c
                val context: Context = workManager.a
                // The first cancellation step runs only on API 34 and later; older levels go
                // straight to the job scheduler list.
                if (Build.VERSION.SDK_INT >= 34) {
                    ax.a_2.b(context).cancelAll()
                }
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val jobs = ax.c_2.b(context, jobScheduler)
                if (jobs != null && !jobs.isEmpty()) {
                    for (info in jobs) {
                        ax.c_2.a(jobScheduler, (info as JobInfo).id)
                    }
                }
                val workSpecDao = database.J()
                val roomDatabase = workSpecDao.a as WorkDatabase_Impl
                roomDatabase.b()
                val statementPool = workSpecDao.m as aa1.l_2
                val statement = statementPool.a()
                // The outer finally hands the statement back to the pool even when c() or the
                // steps inside throw.
                try {
                    roomDatabase.c()
                    try {
                        statement.c()
                        // C() runs only if statement.c() returned normally, while the inner
                        // finally makes j() follow c() whether or not C() was reached.
                        roomDatabase.C()
                    } finally {
                        roomDatabase.j()
                    }
                } finally {
                    statementPool.j(statement)
                }
                // Reached only after the statement step succeeded; any exception above skips it
                // and propagates out of invoke().
                xw.g.b(workManager.b, database, workManager.e)
                Unit
            }
            27 -> {
                (target as TopicsAdListDemoActivity).finish()
                Unit
            }
            28 -> {
                val url = (target as ya0.a_2).a.f()
                val app = r11.h_2.e()
                val database = synchronized(q21.e_2::class.java) {
                    if (TextUtils.isEmpty(url)) {
                        throw q21.b_2("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.")
                    }
                    val component = app.c(q21.f_2::class.java) as q21.f_2
                    iy0.z_2.i(component, "Firebase Database component is not present.")
                    val parsedUrl = y21.i_2.d(url)
                    // A URL pointing below the root, meaning its parsed path part is not empty, is
                    // rejected with that path in the message.
                    if (!parsedUrl.b.isEmpty()) {
                        throw q21.b_2(
                            "Specified Database URL '" + url +
                                "' is invalid. It should point to the root of a Firebase Database but it includes a path: " +
                                parsedUrl.b.toString()
                        )
                    }
                    component.a(parsedUrl.a)
                }
                // Locks are taken in the order class, database, config; the flag is set only while
                // database.c is still null and the config is not yet marked in use, otherwise
                // q21.b_2 is thrown.
                synchronized(database) {
                    if (database.c != null) {
                        throw q21.b_2("Calls to setPersistenceEnabled() must be made before any other usage of FirebaseDatabase instance.")
                    }
                    val config = database.b
                    synchronized(config) {
                        if (config.l) {
                            throw q21.b_2("Modifications to DatabaseConfig objects must occur before they are in use")
                        }
                        config.i = true
                    }
                }
                database
            }
            else -> (target as r_2).a()
        }
    }
}
