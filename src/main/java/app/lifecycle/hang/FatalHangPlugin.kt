/*
 * Starts and stops a watcher thread and sends crash reports as the component reacts to lifecycle
 * calls and core events. A watcher starts only when the config gate is enabled, no watcher exists
 * and the default config value is positive. Initialize, shutdown and a disabled gate interrupt the
 * watcher and clear it. A network activated event with the gate enabled sends a crash report. The
 * session, config and reporter are looked up lazily on first use.
 */
package app.lifecycle.hang

import android.content.Context

import androidx.compose.foundation.layout.l0

import app.bridge.RunnableDispatcher
import com.google.android.gms.internal.measurement.c4_2
import config.ConfigGate
import config.RemoteConfig
import crash.CrashReporter
import app.events4.EventSink
import app.executor2.AppComponent
import app.result.LazyFactory
import locator.Reporting
import app.misc.TaskRunnable
import app.process.ComponentLifecycle
import app.providers.WeakInstanceCache
import repro.EventReporter
import core.events.AppForegroundEvent
import core.events.CoreEvent
import core.events.FeaturesFetchedEvent
import core.events.NetworkActivatedEvent
import core.events.ReproStateEvent
import app.tasks2.ActionRunnable
import app.error2.CoreUtils

import java.lang.ref.WeakReference

class FatalHangPlugin : ComponentLifecycle {
    val sessionLazy = LazyFactory.create { WeakInstanceCache.eventStream.value }
    val configLazy = LazyFactory.create { WeakInstanceCache.getSharedState() }
    /**
     * Non-null only while a watcher exists; clearing it after an interrupt lets the next start
     * create a new thread.
     */
    var hangThread: CardImageStyle? = null
    val hangCallback = l0(this, 5)
    val reporterLazy = LazyFactory.create { Reporting.getReporter() }

    companion object {
        @JvmStatic
        fun triggerCrashReport() {
            synchronized(FatalHangPlugin::class.java.name) {
                // Reuses the weakly cached reporter or creates and caches a new one
                val reporter = synchronized(WeakInstanceCache) {
                    val key = CrashReporter::class.toString()
                    var instance = WeakInstanceCache.getObject(key)
                    if (instance == null) {
                        instance = CrashReporter()
                        // Only a weak reference is stored, so the reporter can be collected once
                        // unused and a later call builds a new one.
                        WeakInstanceCache.objects[key] = WeakReference(instance)
                    }
                    instance as CrashReporter
                }
                // The report runs through the executor registered as CRASH instead of being called
                // here.
                AppComponent.getNamedExecutor("CRASH").execute(ActionRunnable(reporter, 2))
            }
        }
    }

    /**
     * The shared state must be a RemoteConfig and also a ConfigGate, or these casts throw
     * ClassCastException.
     */
    fun getConfig() = configLazy.value as RemoteConfig

    override fun onInitialize() {
        hangThread?.interrupt()
        hangThread = null
    }

    override fun onShutdown() {
        hangThread?.interrupt()
        hangThread = null
    }

    override fun onAttach(context: Context) {
        // Attaching does no work inline and defers it to the async runner.
        AppComponent.runAsync(RunnableDispatcher(this, 7))
    }

    override fun onDetach(context: Context) {
        (sessionLazy.value as EventSink).dismiss()
        (reporterLazy.value as EventReporter).applyConfig(getConfig())
    }

    override fun onConfigure(sdkCoreEvent: CoreEvent) {
        // Events not matched below are ignored.
        when (sdkCoreEvent) {
            NetworkActivatedEvent -> {
                c4_2.z("Fatal hangs received network activated event")
                if ((getConfig() as ConfigGate).isEnabled()) {
                    triggerCrashReport()
                }
            }

            is ReproStateEvent -> {
                (sessionLazy.value as EventSink).updateModes(sdkCoreEvent.modes)
                (reporterLazy.value as EventReporter).applyConfig(getConfig())
            }

            is FeaturesFetchedEvent -> {
                (sessionLazy.value as EventSink).showMessage(sdkCoreEvent.response)
                checkHangWatch()
            }

            is AppForegroundEvent -> {
                checkHangWatch()
            }
        }
    }

    fun checkHangWatch() {
        (reporterLazy.value as EventReporter).applyConfig(getConfig())
        // The reporter receives the current config on both branches before the gate is checked.
        if ((getConfig() as ConfigGate).isEnabled()) startHangWatch()
        else {
            hangThread?.interrupt()
            hangThread = null
            // The pool is nullable, so the follow-up task is skipped when there is none.
            AppComponent.getExecutors().threadPool?.execute(TaskRunnable(7))
        }
    }

    fun startHangWatch() {
        // The null check stops duplicate threads. For example, a features event followed by a
        // foreground event both reach here, and the second finds a thread and returns.
        if ((getConfig() as ConfigGate).isEnabled() && hangThread == null) {
            val watchDuration = CoreUtils.getDefaultConfigValue()
            // A value of zero or below leaves no watcher running.
            if (watchDuration > 0) {
                hangThread = CardImageStyle(hangCallback).apply { start() }
            }
        }
    }

    override fun onReset() {
        // Resetting never stops an existing watcher and only starts one if none is running.
        startHangWatch()
    }
}
