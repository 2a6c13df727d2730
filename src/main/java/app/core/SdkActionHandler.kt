/*
 * Performs one SDK-wide action, chosen by kind, each time execute is called. Kind 1 disables, 2
 * pauses, 3 resumes, 5 queues a user event with no parameters, and any other kind resets the
 * shared state store, which is what the shared kind-0 INSTANCE does. Pause and resume both lock on
 * the SdkDelegate and set its state first. Pause then tears down the network callback, session,
 * activity tracking, state subscription, disposables and events subscription, and resume rebuilds
 * them. Resume subscribes only when a subscription field is null, so pause must null those fields
 * for resume to work. As a ValueAction, run loads the theme and returns the light color theme;
 * attachApplication and disable do nothing.
 */
package app.core

import actions.ValueAction
import actions.VoidAction
import android.app.Application
import android.net.ConnectivityManager
import broadcast.LocalBroadcasts
import common.SharedState
import corebus.CoreEventsBus
import coreevents.CoreEventsSubscriber
import coreevents.SdkDisabled
import corestate.CoreSubscriptions
import features.FeaturesManager
import logging.SdkLog
import network.NetworkMonitor
import receivers.SdkStateReceiver
import io.reactivex.rxkotlin.Observables
import screentracking.ScreenTracker
import sdkevents.SdkEvents
import sessiontracking.SessionTracker
import settings.SettingsManager
import state.StateConsumer
import state.StateListener
import state.StateStore
import statechange.SdkPausedEvent
import subscriptions.Subscription
import surface.CoreSurface
import surface.SurfaceConfig
import surface.SurfaceSelector
import surface.SurfaceType
import tasks.DispatchTask
import threading.PoolProvider
import tracking.ActivityTracker
import useractions.UserEvents
import userdata.EventParam
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs one of several SDK actions (disable, pause, resume, user event, state reset),
 * chosen by [kind].
 */
class SdkActionHandler(@JvmField val kind: Int) : CoreSurface, VoidAction, ValueAction {

    override fun initialize(
        application: Application,
        config: SurfaceConfig
    ) {
        TODO("LegacyCoreSurface not wired yet; v1 build runs inline in Belmetor.Builder")
    }

    override fun attachApplication(application: Application) {
    }

    override fun disable() {
    }

    companion object {
        @JvmField
        val INSTANCE: SdkActionHandler = SdkActionHandler(0)
    }

    override fun execute() {
        when (kind) {
            // Disable queues CoreTask only when the SDK has been built and its feature is both
            // available and enabled. For the PHOENIX surface type, the current surface is disabled
            // whether or not SdkCore exists.
            1 -> {
                if (SdkCore.getInstance() != null) {
                    val delegate = SdkCore.getInstance().delegate as SdkDelegate
                    if ((StateHolder.getInstance().state as SdkState) != SdkState.NOT_BUILT &&
                        FeaturesManager.getInstance().isFeatureAvailable("BELMETOR") &&
                        FeaturesManager.getInstance().getFeatureState("BELMETOR") == FeatureState.ENABLED
                    ) {
                        // Only the submission happens under the delegate lock; CoreTask itself
                        // runs later on a background thread.
                        synchronized(delegate) {
                            PoolProvider.runInBackground(CoreTask(delegate, 0))
                        }
                    }
                }

                if ((SurfaceSelector.type.value as SurfaceType) == SurfaceType.PHOENIX) {
                    CoreSurface.current().disable()
                }
                SdkLog.logDebug("BELMETOR-Core", "disable")
            }
            // Pause acts only when the state is ENABLED. The check is made inside the delegate
            // lock, the same monitor resume holds while it sets ENABLED.
            2 -> {
                if (SdkCore.getInstance() != null) {
                    val delegate = SdkCore.getInstance().delegate as SdkDelegate
                    synchronized(delegate) {
                        if ((StateHolder.getInstance().state as SdkState) == SdkState.ENABLED) {
                            SdkLog.logDebug("BELMETOR-Core", "Pausing Belmetor SDK functionality temporary")
                            val disabled = SdkState.DISABLED
                            // The state becomes DISABLED before any teardown step and is set to
                            // DISABLED again near the end. If a later step throws, the state is
                            // already DISABLED.
                            delegate.setState(disabled)
                            try {
                                if (delegate.getContext() != null) {
                                    // The network callback is unregistered only if it was
                                    // registered, and isRegistered is cleared once it has been
                                    // removed.
                                    if (NetworkMonitor.isRegistered) {
                                        val manager = NetworkMonitor.connectivityManager
                                        if (manager != null) {
                                            manager.unregisterNetworkCallback(NetworkMonitor.networkCallback.value as ConnectivityManager.NetworkCallback)
                                            NetworkMonitor.isRegistered = false
                                        }
                                    }
                                } else {
                                    val manager = NetworkMonitor.connectivityManager
                                }
                                SessionManager.getInstance().stop()
                                SdkEvents.post(SdkPausedEvent())
                                val context = SdkCore.getApplicationContext()
                                if (context != null) {
                                    FeaturesManager.getInstance().refresh(context)
                                }
                                CoreEventsBus.INSTANCE.post(SdkDisabled.INSTANCE)
                                ai.belmetor.library.core.plugin.f_2.i()
                                ActivityTracker.getInstance().pause()
                                if (delegate.getContext() != null) {
                                    LocalBroadcasts.getInstance(delegate.getContext()).unregisterReceiver(delegate.stateReceiver as SdkStateReceiver)
                                }
                                // The subscription is disposed and set to null. Resume subscribes
                                // again only when this field is null, so skipping the null
                                // assignment would leave pause and resume with no live
                                // subscription.
                                val subscription = delegate.subscription as Subscription?
                                if (subscription != null) {
                                    subscription.dispose()
                                    delegate.subscription = null
                                }
                                // The disposable is released and cleared in the same way as the
                                // subscription.
                                val disposable = delegate.disposable as io.talbelia.disposables.b_2?
                                if (disposable != null) {
                                    disposable.dispose()
                                    delegate.disposable = null
                                }
                                val sessionDisposable = SessionTracker.disposable
                                if (sessionDisposable != null) {
                                    sessionDisposable.dispose()
                                }
                                SessionTracker.disposable = null
                                // Resets screen tracking to not tracking, with no last screen and
                                // index -1.
                                ScreenTracker.isTracking = false
                                ScreenTracker.lastScreen = null
                                ScreenTracker.lastIndex = -1
                                delegate.setState(disabled)
                                delegate.setFeatureState(FeatureState.DISABLED)
                                val eventsSubscription = CoreSubscriptions.eventsSubscription
                                if (eventsSubscription != null) {
                                    eventsSubscription.dispose()
                                }
                                // Cleared so that resume, which subscribes only while this is
                                // null, creates a new events subscription.
                                CoreSubscriptions.eventsSubscription = null
                            } catch (e: Exception) {
                                SdkLog.logErrorWithThrowable(
                                    "BELMETOR-Core",
                                    "Something went wrong while Pausing Belmetor SDK",
                                    e
                                )
                            }
                        }
                    }
                }

                SdkLog.logDebug("BELMETOR-Core", "pauseSdk")
            }
            // Resume sets ENABLED unconditionally, even when the SDK is not paused. The rebuild
            // runs only when an application context exists; without one, the state is ENABLED but
            // nothing is restarted.
            3 -> {
                if (SdkCore.getInstance() != null) {
                    val delegate = SdkCore.getInstance().delegate as SdkDelegate
                    synchronized(delegate) {
                        SdkLog.logDebug("BELMETOR-Core", "Resuming Belmetor SDK")
                        delegate.setState(SdkState.ENABLED)
                        try {
                            if (SdkCore.getApplicationContext() != null) {
                                val context = SdkCore.getApplicationContext()
                                if (context != null) {
                                    FeaturesManager.getInstance().refresh(context)
                                }
                                ai.belmetor.library.core.plugin.f_2.e(SdkCore.getApplicationContext())
                                ActivityTracker.getInstance().resume()
                                delegate.start()
                                // The null check stops a second resume from adding a duplicate
                                // state subscription. The events subscription below uses the same
                                // guard.
                                if ((delegate.subscription as Subscription?) == null) {
                                    delegate.subscription = Observables.subscribeState(StateConsumer(delegate, 1))
                                }
                                NetworkMonitor.register(delegate.getContext())
                                if (CoreSubscriptions.eventsSubscription == null) {
                                    CoreSubscriptions.eventsSubscription =
                                        CoreEventsBus.INSTANCE.subscribe(SharedState.coreEventSubscriber.value as CoreEventsSubscriber)
                                }
                            }
                        } catch (e: Exception) {
                            SdkLog.logErrorWithThrowable(
                                "BELMETOR-Core",
                                "Something went wrong while Resuming Belmetor SDK",
                                e
                            )
                        }
                    }
                }

                SdkLog.logDebug("BELMETOR-Core", "resumeSdk")
            }
            // Hands DispatchTask 14 to the user-actions executor with an empty parameter array.
            // The UserEvents lock covers only the submission, not the dispatch itself.
            5 -> {
                val userEvents = UserEvents.getInstance()
                val params = arrayOf<EventParam>()
                synchronized(userEvents) {
                    PoolProvider.getSingleThreadExecutor("user-actions-executor").execute(DispatchTask(14, userEvents, params))
                }
                SdkLog.logDebug("BELMETOR-Core", "logUserEvent: navigate_back_to_home_from_article")
            }
            else -> {
                // The current StateListener is notified with null first, and then valueRef is
                // replaced with a new empty AtomicReference. Nothing happens when there is no
                // store.
                val store: StateStore? = SharedState.stateStore
                if (store != null) {
                    val listenerRef = store.listenerRef as AtomicReference<*>?
                    if (listenerRef != null && listenerRef.get() != null) {
                        (listenerRef.get() as StateListener).onChange(null)
                    }
                    store.valueRef = AtomicReference(null)
                }
            }
        }
    }

    /**
     * loadTheme is called for its side effects, but the return value is always the light theme,
     * whatever was loaded.
     */
    override fun run(): Any? {
        SettingsManager.getInstance()
        SettingsManager.loadTheme()
        return ColorTheme.BelmetorColorThemeLight
    }
}
