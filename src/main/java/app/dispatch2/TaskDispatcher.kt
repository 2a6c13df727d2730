/*
 * Implements several unrelated callback interfaces in one class whose only field, `kind`, chooses
 * what apply_2, run_2, onResult, onTaskCompleted and getTransportComponent do; the other methods
 * ignore it. The CrashReportHub constructor discards its argument and uses kind 16, the kind for
 * which onTaskCompleted handles crash-report send results. No method keeps state between calls.
 */
package app.dispatch2

import action.Action
import ai.belmetor.bug.BugReporting
import ai.belmetor.library.model.session.SessionLocalEntity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import app.density.Density
import app.density.LayoutDirection
import callbacks.ResultListener
import com.amplitude.quickjs.wrapper.MapCreator
import com.amplitude.util.Provider
import com.appsflyer.internal.AFe1mSDK
import com.appsflyer.internal.AFf1zSDK
import com.google.android.gms.tasks.Task
import com.google.firebase.datatransport.TransportRegistrar
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import components.ComponentCreator
import components.DependencyContainer
import continuation.TaskResultHandler
import crashlog.CrashLogger
import crashreporting.CrashReportHub
import crashreport.ReportSendResult
import inapp.messaging.PlayerException
import app.ui.CachedImage
import imagecache.ImageLookup
import imagecache.ImageSource
import xp.InsetsListener
import xp.WindowInsetsCompat
import java.io.File
import java.io.IOException
import mathutil.Rounding
import okhttp3.OkHttpClient
import proto.ProtoRecord
import registry.InstanceHolder
import results.ResultTarget
import startup.StartupTask
import threading.TaskRunner
import user.UserManager
import app.textmenu2.Utils

class TaskDispatcher(
    val kind: Int,
) : Action,
    io.talbelia.functions.b_2,
    ai.belmetor.apm.i_2,
    io.talbelia.functions.a_2,
    androidx.compose.foundation.m2_2,
    androidx.compose.foundation.layout.v_2,
    TaskResultHandler,
    InsetsListener,
    ComponentCreator,
    ResultListener,
    ImageLookup,
    ImageSource,
    Provider,
    MapCreator,
    AFe1mSDK {
    constructor(hub: CrashReportHub) : this(16)

    // Bias is -1 for left-to-right layouts and 1 otherwise
    override fun a(size: Int, layoutDirection: LayoutDirection): Int =
        BiasMath.align(1, if (layoutDirection != LayoutDirection.Ltr) -1.0f * -1 else -1.0f, size / 2.0f)

    /**
     * Returns about a third of size, rounded: 9 gives 3 and 10 gives 3, from 3.33.
     */
    override fun c(density: Density, size: Int): Int = Rounding.roundToInt(0.33333334f * size)

    /**
     * Only logs the throwable; a null object reaches the logger as null.
     */
    override fun accept(`object`: Any?) {
        android.support.v4.media.session.b_2.t(
            "BELMETOR-BR",
            "something went wrong while getting Visual User Steps File Observable",
            `object` as Throwable?,
        )
    }

    override fun apply_2(`object`: Any?): Any? =
        when (kind) {
            2 -> {
                // A null entity becomes a completable built around a PlayerException instead of an
                // exception thrown here. Otherwise the entity is wrapped in EntityAction with 19
                // and passed to b_2 with 0.
                val sessionLocalEntity = `object` as SessionLocalEntity?
                if (sessionLocalEntity == null) {
                    val completedExceptionCompletable =
                        io.talbelia.internal.operators.completable.b_2(
                            PlayerException("sessionLocalEntity can't be null!"),
                            1,
                        )
                    completedExceptionCompletable
                } else {
                    val listTypeTypeAdapterRestEntitytoServerSessionBodyFunctionimpl =
                        EntityAction(
                            sessionLocalEntity,
                            19,
                        )
                    io.talbelia.internal.operators.completable.b_2(
                        listTypeTypeAdapterRestEntitytoServerSessionBodyFunctionimpl,
                        0,
                    )
                }
            }

            else -> {
                // Serializes the message into an exactly sized byte array
                val message: com.google.protobuf.p = `object` as ProtoRecord
                try {
                    // h(null) gives the size that fixes the array length. The writer over that
                    // array must then report `f` equal to it, so a size of 12 needs f to be 12;
                    // any mismatch becomes an IllegalStateException.
                    val size = message.h(null)
                    val result = ByteArray(size)
                    val output = com.google.protobuf.f_2(result, size)
                    message.i(output)
                    if (size - output.f != 0) {
                        throw IllegalStateException("Did not write as much data as expected.")
                    }
                    result
                } catch (e: IOException) {
                    throw RuntimeException(
                        Utils.appendClassName(
                            ProtoRecord::class.java,
                            StringBuilder("Serializing "),
                            " to a byte array threw an IOException (should never happen).",
                        ),
                        e,
                    )
                }
            }
        }

    /**
     * Kind 0 submits a StartupTask, kind 1 logs the user out with true and then logs the call, and
     * kind 7 and every other kind call two different BugReporting methods.
     */
    override fun run_2() {
        when (kind) {
            0 -> {
                TaskRunner.submit(
                    StartupTask(
                        1,
                    ),
                )
            }

            1 -> {
                UserManager.logout(true)
                android.support.v4.media.session.b_2.r("BELMETOR-Core", "logoutUser")
            }

            7 -> {
                BugReporting.m()
            }

            else -> {
                BugReporting.h()
            }
        }
    }

    override fun b(): Any = InstanceHolder()

    /**
     * Kind 4 only reads target's class, so it calls none of the apply methods. Any kind other than
     * 3, 4 and 5 calls applyDefault.
     */
    override fun onResult(target: ResultTarget) {
        when (kind) {
            3 -> {
                target.applyPrimary()
            }

            4 -> {
                target.javaClass
            }

            5 -> {
                target.applySecondary()
            }

            else -> {
                target.applyDefault()
            }
        }
    }

    override fun fetch(uri: Uri): Map<String, String> = AFf1zSDK.a(uri)

    /**
     * A new OkHttpClient is built on each call, just as get() builds a new empty map on each call.
     */
    override fun get_2(): Any =
        OkHttpClient()

    override fun get(): Map<String, Any?> = HashMap()

    /**
     * This lookup never finds a cached image.
     */
    override fun get(it: String): CachedImage? = null

    /**
     * Kind 16 expects a task whose result is a ReportSendResult and deletes the report file on
     * success; a failed delete only logs a warning and still returns true. A failed task logs its
     * exception and returns false. Kind 28 returns 403, and every other kind returns -1.
     */
    override fun onTaskCompleted(task: Task<*>): Any =
        when (kind) {
            16 -> {
                if (task.isSuccessful) {
                    val reportSendResult = task.getResult() as ReportSendResult
                    val logger = CrashLogger.DEFAULT
                    logger.debug(
                        "Crashlytics report successfully enqueued to DataTransport: " + reportSendResult.reportId,
                    )
                    val reportFile: File = reportSendResult.reportFile
                    if (reportFile.delete()) {
                        logger.debug("Deleted report file: " + reportFile.path)
                    } else {
                        logger.warn(
                            null,
                            "Crashlytics could not delete report file: " + reportFile.path,
                        )
                    }
                    true
                } else {
                    LogInstrumentation.w(
                        "FirebaseCrashlytics",
                        "Crashlytics report could not be enqueued to DataTransport",
                        task.getException(),
                    )
                    false
                }
            }

            28 -> {
                403
            }

            else -> {
                -1
            }
        }

    /**
     * Sets the bottom margin to the bottom of the insets of type 2 and returns CONSUMED instead of
     * the insets it was given.
     */
    override fun applyBottomInset(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val windowInsets2 = windowInsets.impl.getInsets(2)
        val lp = v.getLayoutParams() as ViewGroup.MarginLayoutParams
        lp.bottomMargin = windowInsets2.bottom
        v.setLayoutParams(lp)
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Kinds 18 and 19 select TransportRegistrar.c and TransportRegistrar.b; any other kind uses
     * TransportRegistrar.a.
     */
    override fun getTransportComponent(container: DependencyContainer): Any =
        when (kind) {
            18 -> {
                TransportRegistrar.c(container)
            }

            19 -> {
                TransportRegistrar.b(container)
            }

            else -> {
                TransportRegistrar.a(
                    container,
                )
            }
        }
}
