/*
 * Packs many unrelated small jobs into one Runnable. The int type chosen at construction picks a
 * branch of run(), and target holds the object that branch casts and works on. The branches clear
 * caches, reset dispatchers and database counters, apply bug-reporting state, drive list
 * auto-scroll and a recording timer, and forward billing, connection and ad callbacks. Types 10
 * and 13 re-post this same instance to repeat until their controller stops. Type 24 blocks in an
 * endless loop. A target that doesn't match its type fails with ClassCastException when run.
 */
package app.dispatch2;

import ai.belmetor.apm.APMPlugin;
import ai.belmetor.library.util.TimeUtils;
import ai.belmetor.survey.SurveyPlugin;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.priraro.lamarr.R;
import com.google.android.gms.internal.ads.du_2;
import com.google.android.gms.internal.ads.gq_2;
import com.google.android.gms.internal.ads.tv_2;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import app.telemetry2.AdListenerProxy;
import app.telemetry2.AdLoaderShim;
import app.telemetry2.InitializationShim;
import app.telemetry2.InterstitialShim;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Result;
import kotlin.Unit;

import app.url.AutoScrollListView;

public final class TaskRunnable2 implements Runnable  {

    // Selects which task run() performs.
    public final int type;

    /**
     * Each branch casts this to the type it expects; it is final, so one instance always works on
     * the same object.
     */
    public final Object target;

    public TaskRunnable2(app.apiclient.ApiManager manager, app.apiclient.ApiRequest request) {
        this.type = 22;
        this.target = request;
    }

    /**
     * Selects the screen-trace reporting branch, type 23, with the first listener as the target.
     */
    public TaskRunnable2(app.dispatch4.ScreenTraceListener listener, app.dispatch4.ScreenTraceListener other) {
        this.type = 23;
        this.target = listener;
    }

    /**
     * General form: the caller must pair each type with a target of the class that branch casts
     * to. Any type without its own case, such as a negative value or one above 28, runs the
     * default branch.
     */
    public TaskRunnable2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Works only while the weakly held context is still alive. It clears the assets memory
            // cache, deletes the files in the cache directory, then publishes a caches-dumped
            // event.
            case 0:
                android.support.v4.media.session.b_2.O("BELMETOR-Core", "Dumping caches");
                WeakReference contextRef = (WeakReference) ((UpdateSyncFlagsContinuation) target).contextReference;
                if (contextRef != null) {
                    Context context = (Context) contextRef.get();
                    if (context != null) {
                        int i = 0;
                        ConcurrentHashMap concurrentHashMap = app.caching.AvatarResolver.caches;
                        if (app.caching.Tracker.getInstance().getCache("assets_memory_cache") != null) {
                            app.caching.MemoryCache c = app.caching.Tracker.getInstance().getCache("assets_memory_cache");
                            if (c != null) {
                                c.clear();
                            }
                        }
                        try {
                            // listFiles() returns null when the directory is missing or
                            // unreadable, hence the check. Only direct children are deleted, and
                            // File.delete() leaves a non-empty subdirectory in place.
                            File[] listFiles = app.caching.AvatarResolver.getCacheDirectory(context).listFiles();
                            if (listFiles != null) {
                                int length = listFiles.length;
                                while (i < length) {
                                    listFiles[i].delete();
                                    i++;
                                }
                            }
                        } catch (Exception e) {
                            android.support.v4.media.session.b_2.t("BELMETOR-Core", "Error while cleaning up cache directory", e);
                        }
                        // Published even when deleting files threw, because the catch only logs.
                        app.common.CursorUtil.publish(core.events.CoreEvents.cachesDumped);
                    }
                }
                break;

            case 1:
                // Resets the dispatcher by cancelling, clearing and then restarting it, in that
                // order, then announces the reset on the session event bus.
                app.core3.CoreTaskDispatcher dispatcher = (app.core3.CoreTaskDispatcher) ((UpdateSyncFlagsContinuation) ((SaveEditionScrollPositionUseCase) target).target).dispatcher;
                dispatcher.cancel();
                dispatcher.clear();
                dispatcher.restart();
                app.monitoring.MonitorRegistry registry = app.monitoring.MonitorRegistry.INSTANCE;
                app.sessions.SessionEventBus.INSTANCE.publish(app.sessions.SessionEvent.DISPATCHER_RESET);
                break;

            case 2:
                boolean z;
                // The experiment wrapper runs only when an APM configuration exists. Its
                // exceptions go to the dispatcher's reporter rather than up to the caller of
                // run().
                if (app.error2.CoreUtils.getApmConfiguration() != null) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    app.holder4.SessionStore sessionStore = (app.holder4.SessionStore) ((APMPlugin) target).sessionHandler;
                    app.feedback2.DelegatingHandler handler = sessionStore.dispatcher;
                    app.holder4.ExperimentWrapper wrapper = new app.holder4.ExperimentWrapper(sessionStore, 1);
                    try {
                        wrapper.execute();
                    } catch (Exception e) {
                        ((app.errors.ExceptionReporter) handler.target).report(e);
                    }
                }
                break;

            case 3:
                app.util9.NetworkAndSessionHelper helper = (app.util9.NetworkAndSessionHelper) target;
                // Deletes app_launch_attributes rows before app_launch rows, then zeroes the total
                // and dropped launch counters in apm_session_meta_data. Each part is skipped when
                // its store or database manager is null.
                app.database.DatabaseManager databaseManager = ((app.spans.SpanDurationCalculator) helper.appLaunchStore).databaseManager;
                if (databaseManager != null) {
                    app.sqlite.DatabaseWrapper database = databaseManager.getDatabase();
                    database.execSQL("delete from app_launch_attributes");
                    database.execSQL("delete from app_launch");
                    synchronized (database) {}
                }
                session.store.DatabaseLock databaseLock = (session.store.DatabaseLock) helper.metaDataStore;
                if (databaseLock != null) {
                    Integer zero = 0;
                    app.database.DatabaseManager manager = app.features3.ServiceProvidersKt.getDatabaseManager();
                    if (manager != null) {
                        Object lock = databaseLock.lock;
                        // Holding the store's lock keeps this counter reset from interleaving with
                        // other code that synchronizes on the same lock object.
                        synchronized (lock) {
                            app.sqlite.DatabaseWrapper metaDatabase = manager.getDatabase();
                            ContentValues values = new ContentValues();
                            values.put("app_launch_total_count", zero);
                            values.put("app_launch_dropped_count", zero);
                            // A null where-clause makes the update apply to every row of the
                            // table.
                            metaDatabase.update("apm_session_meta_data", values, null, null);
                            synchronized (metaDatabase) {}
                        }
                    }
                }
                break;

            case 4:
                // Applies a bug-reporting feature state. A null state is logged as a warning and
                // ignored. Otherwise the state is stored in the bug settings, when they exist, and
                // in the shared feature-state map under BUG_REPORTING.
                FeatureStatus obj = (FeatureStatus) ((ValueHolder) target).value;
                if (obj == null) {
                    android.support.v4.media.session.b_2.P("BELMETOR-BR", "state object passed to BugReporting.setState() is null");
                    return;
                }
                android.support.v4.media.session.b_2.r("BELMETOR-BR", "setState: " + obj);
                io.talbelia.internal.functions.d_2.w().getClass();
                app.bug.BugSettings bugSettings = app.bug.BugSettings.getInstance();
                if (bugSettings != null) {
                    bugSettings.state = obj;
                }
                core.settings.SettingsManager.getFeatureStates().put("BUG_REPORTING", obj);
                // DISABLED stops the chat repository with STOP_DELETE, and any other state
                // refreshes features instead. Both paths then set the repro-screenshots flag and
                // refresh the two-finger invoker.
                if (obj == FeatureStatus.DISABLED) {
                    app.chat.ChatRepository.getInstance().stop(app.recording.StopAction.STOP_DELETE);
                } else {
                    core.settings.SettingsManager.getInstance().getClass();
                    core.settings.SettingsManager.refreshFeatures();
                }
                app.core.FlagStore.getInstance().set(bugreport.consent.BugReportSettings.reproScreenshotsAvailableFlag);
                app.misc.InvocationManager.getInstance().refreshTwoFingerInvoker();
                break;

            case 5:
                ((ai.belmetor.bug.q_2) target).b.getClass();
                io.talbelia.internal.functions.d_2.w().getClass();
                app.bug.BugSettings.getInstance();
                ((ai.belmetor.bug.q_2) target).b.a = null;
                ((ai.belmetor.bug.q_2) target).b.getClass();
                // After the target's nested reference is cleared, recording is turned off, but
                // only when a recording manager instance exists.
                if (app.recording.RecordingManager.getInstance() != null) {
                    app.recording.RecordingManager.getInstance().setRecording(false);
                }
                break;

            case 6:
                int version = app.surveys.SurveyConstants.version;
                app.prefs.SharedPreferencesWrapper sharedPreferencesWrapper = null;
                if (du_2.c() != null) {
                    sharedPreferencesWrapper = (app.prefs.SharedPreferencesWrapper) du_2.c().b;
                }
                // Removes the old surveys.cache file at most once per stored flag. The step is
                // skipped when should_remove_old_survey_cache_file is already true, or when the
                // survey plugin's context is gone. A missing preferences wrapper counts as false,
                // so the removal proceeds.
                if (sharedPreferencesWrapper == null || !sharedPreferencesWrapper.getBoolean("should_remove_old_survey_cache_file", false)) {
                    if (((SurveyPlugin) target).contextWeakReference == null || ((SurveyPlugin) target).contextWeakReference.get() == null) {
                        return;
                    }
                    app.caching.DiskCache diskCache = new app.caching.DiskCache((Context) ((SurveyPlugin) target).contextWeakReference.get(), "surveys_disk_cache", "/surveys.cache", survey3.Survey.class);
                    File file = diskCache.cacheFile;
                    if (file != null && file.exists()) {
                        android.support.v4.media.session.b_2.r("OnDiskCache", "Cache file  exist");
                        // Locking on the cache file object keeps this delete from interleaving
                        // with other code that synchronizes on the same File.
                        synchronized (diskCache.cacheFile) {
                            diskCache.cacheFile.delete();
                        }
                    }
                    // The flag is written after the delete attempt whatever its result. It is
                    // written only when an editor exists, so without one the removal is tried
                    // again on later runs.
                    if (du_2.c() != null) {
                        SharedPreferences.Editor editor = (SharedPreferences.Editor) du_2.c().c;
                        if (editor != null) {
                            editor.putBoolean("should_remove_old_survey_cache_file", true);
                            editor.apply();
                            break;
                        }
                    }
                }
                break;

            case 7:
                forceReleaseOnTimeout();
                break;

            case 8:
                ((app.ui.helpers.DialogPresenter) target).activity.getClass();
                break;

            case 9:
                app.listeners.ImagePreviewFragment listener = (app.listeners.ImagePreviewFragment) target;
                // Loads the preview image off the caller's path. The completion is a use-case
                // object built with this runnable and the value 3.
                app.error2.CoreUtils.loadBitmapAsync(listener.getViewContext(), listener.imageUri, new SaveEditionScrollPositionUseCase(this, 3));
                break;

            case 10:
                app.compat.ListAutoScroller scroller = (app.compat.ListAutoScroller) target;
                AutoScrollListView targetView = scroller.targetView;
                app.compat.ScrollRamp ramp = scroller.ramp;
                // Runs once per animation frame. It exits without re-posting when not animating.
                // On the first frame after a reset it restarts the ramp.
                if (scroller.animating) {
                    if (scroller.needsReset) {
                        scroller.needsReset = false;
                        // A reset starts a fresh ramp at the current time. stopTime -1 marks it as
                        // not stopping, and deltaTime is seeded with the start time, so the first
                        // frame measures elapsed time from now.
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        ramp.startTime = currentAnimationTimeMillis;
                        ramp.stopTime = -1;
                        ramp.deltaTime = currentAnimationTimeMillis;
                        ramp.stopValue = 0.5f;
                    }
                    // Ends the animation once the ramp-down period after a set stopTime has
                    // passed, or when the scroller no longer wants to animate. Returning here
                    // without re-posting is what stops the frame loop.
                    if ((ramp.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > ramp.stopTime + ramp.rampDownDuration) || !scroller.shouldAnimate()) {
                        scroller.animating = false;
                        return;
                    }
                    // A pending cancel sends the view an ACTION_CANCEL event (action 3) at zero
                    // coordinates. This ends any touch gesture in progress before the code starts
                    // scrolling the list itself.
                    if (scroller.needsCancel) {
                        scroller.needsCancel = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        targetView.onTouchEvent(obtain);
                        obtain.recycle();
                    }
                    // deltaTime stays 0 only if the ramp was never started, since a reset always
                    // seeds it with the current time.
                    if (ramp.deltaTime == 0) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                    float value = ramp.getValueAt(currentAnimationTimeMillis2);
                    long elapsed = currentAnimationTimeMillis2 - ramp.deltaTime;
                    ramp.deltaTime = currentAnimationTimeMillis2;
                    // The factor 4v - 4v² rises from 0 to a peak of 1 at v = 0.5. For example, 16
                    // ms elapsed, v = 0.5 and targetVelocity 0.25 give (int)(16 × 1 × 0.25) = 4.
                    // The cast truncates toward zero, so very small products scroll nothing that
                    // frame.
                    int delta = (int) (elapsed * ((value * 4.0f) + ((-4.0f * value) * value)) * ramp.targetVelocity);
                    scroller.list.scrollListBy(delta);
                    WeakHashMap weakHashMap = xp.InsetsUtils.propertyAnimators;
                    // Re-posting this same instance on the next animation frame keeps scrolling
                    // until one of the exits above returns.
                    targetView.postOnAnimation(this);
                    break;
                } else {
                    return;
                }

            case 11:
                notifyConnectionCallback();
                break;

            case 12:
                ((app.invocation.InvocationRequest) target).handler.invoke();
                break;

            case 13:
                app.screenshot.RecordingFabController controller = (app.screenshot.RecordingFabController) target;
                // Ticks once a second while recording and updates the floating button's timer.
                // When recording has stopped it returns without re-posting, which ends the chain.
                if (controller.isRecording) {
                    long startTimeStamp = controller.recordingStartTime;
                    long durationInMillis = System.currentTimeMillis() - startTimeStamp;
                    if (controller.floatingFab != null) {
                        // Splits the elapsed time into parts. For example, 3,725,000 ms gives 1 h,
                        // 2 min and 5 s and shows 01:02:05. Under an hour only minutes and seconds
                        // show, so 125,000 ms shows 02:05.
                        int hours = (int) (durationInMillis / 3600000);
                        int minutes = (int) ((durationInMillis % 3600000) / 60000);
                        int seconds = (int) ((durationInMillis % 60000) / 1000);
                        String formattedTime;
                        if (hours > 0) {
                            formattedTime = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                        } else {
                            formattedTime = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
                        }
                        controller.floatingFab.updateTimer(formattedTime, true);
                        if (app.bootstrap.AppUtils.isTalkBackEnabled()) {
                            int durationInSeconds = TimeUtils.millisToSeconds(durationInMillis);
                            // With TalkBack on, the duration is spoken on every tenth whole second
                            // (10, 20, 30 and so on) and never at 0. The spoken text re-reads the
                            // clock and falls back to an empty string if the button is gone.
                            if (durationInSeconds != 0 && durationInSeconds % 10 == 0 && controller.floatingFab != null) {
                                long startTimeStamp2 = controller.recordingStartTime;
                                long durationInSeconds2 = TimeUtils.millisToSeconds(System.currentTimeMillis() - startTimeStamp2);
                                View floatingFabView2 = controller.floatingFab;
                                app.bootstrap.AppUtils.announceForAccessibility(floatingFabView2 == null ? ""
                                        : floatingFabView2.getContext().getResources().getString(R.string.ibg_screen_recording_duration_for_accessibility, Long.valueOf(durationInSeconds2)));
                            }
                        }
                    }
                    // Runs even when the button is null. This branch sets no flag, so it fires
                    // again on every later tick while isRecording stays true.
                    if (durationInMillis > 30000) {
                        app.recorder.RecorderCallbacks listener2 = controller.recorderCallbacks;
                        long startTimeStamp2 = controller.recordingStartTime;
                        listener2.onDurationExceeded(TimeUtils.millisToSeconds(System.currentTimeMillis() - startTimeStamp2));
                    }
                    // Re-posts itself one second later on the controller's handler. Drift builds
                    // up because each tick comes one second after the previous one ran.
                    controller.handler.postDelayed(this, 1000);
                    break;
                } else {
                    return;
                }

            case 14:
                Context context2 = null;
                // Up to API 29 the detector's own context is used. On newer versions the
                // foreground tracker's current context is used.
                if (Build.VERSION.SDK_INT <= 29) {
                    context2 = ((app.screenshot.GestureScreenshotDetector) target).context;
                } else {
                    context2 = app.fragment.ForegroundTracker.instance.getCurrentContext();
                }
                // Without a context the detector is left untouched. isListening is set last, so it
                // becomes true only after the callbacks and the gesture delegate are both created.
                // A failure is logged, using the exception message when there is one.
                if (context2 != null) {
                    try {
                        ((app.screenshot.GestureScreenshotDetector) target).callbacks = new app.screenshot.GestureHandler((app.screenshot.GestureScreenshotDetector) target, 1);
                        app.screenshot.GestureScreenshotDetector detector = (app.screenshot.GestureScreenshotDetector) target;
                        detector.gestureHolder = new events3.TaggedDelegate(context2, detector.callbacks);
                        ((app.screenshot.GestureScreenshotDetector) target).isListening = true;
                        break;
                    } catch (Exception e2) {
                        android.support.v4.media.session.b_2.t("BELMETOR-Core", e2.getMessage() != null ? e2.getMessage() : "Couldn't initialize GestureDetector", e2);
                        break;
                    }
                } else {
                    return;
                }

            case 15:
                ((app.airship2.DeferredValue) target).complete(Boolean.TRUE);
                break;

            case 16:
                anr.BillingCallbackHolder holder = (anr.BillingCallbackHolder) target;
                // Any Throwable raised by onBillingServiceDisconnected() is logged here rather
                // than escaping run().
                try {
                    ((com.android.billingclient.api.d_2) holder.billingClient).B.onBillingServiceDisconnected();
                } catch (Throwable th) {
                    com.google.android.gms.internal.play_billing.t.i("BillingClient", "Exception calling onBillingServiceDisconnected.", th);
                }
                break;

            case 17:
                com.android.billingclient.api.d0_2 request = (com.android.billingclient.api.d0_2) target;
                com.android.billingclient.api.d_2 client = request.e;
                client.v(0);
                com.android.billingclient.api.j_2 result = com.android.billingclient.api.l0.k;
                client.u(24, request.d, result);
                request.c(result);
                break;

            case 18:
                com.bumptech.glide.m requestManager = (com.bumptech.glide.m) target;
                requestManager.c.b(requestManager);
                break;

            case 19:
                ((app.apiclient.ClientConnection) target).connect();
                break;

            case 20:
                app.api.ApiClient apiClient = ((app.apiclient.ClientConnection) ((app.holders.TaggedHolder) target).value).client;
                // The disconnect reason is the client's class name followed by " disconnecting
                // because it was signed out."
                apiClient.disconnect(apiClient.getClass().getName().concat(" disconnecting because it was signed out."));
                break;

            case 21:
                ((app.apiclient.ConnectionManager) target).handler.handleResult(new app.apiresult.ListenerKey(4, null, null));
                break;

            case 22:
                throw null;

            case 23:
                app.dispatch4.ScreenTraceListener screenTraceListener = (app.dispatch4.ScreenTraceListener) target;
                logging.Logger2 logger2 = screenTraceListener.logger;
                Object outcome;
                // Result-style guard: success yields Unit, and any Throwable is wrapped as a
                // failure. exceptionOrNull then pulls the failure back out so it is logged, never
                // rethrown. A disabled feature only logs an info line.
                try {
                    Result.Companion companion = app.result.ResultUtils.companion;
                    if (!((app.config.FeatureConfigurationProvider) screenTraceListener.configurationProvider).isEnabled()) {
                        logging.Logger2.logInfo("CPScreenLoadingHandler.onActivityPaused was not called because feature is disabled");
                    }
                    outcome = Unit.a;
                } catch (Throwable th) {
                    Result.Companion companion = app.result.ResultUtils.companion;
                    outcome = app.failures.FailureFactory.wrapFailure(th);
                }
                Throwable error = app.result.ResultUtils.exceptionOrNull(outcome);
                if (error != null) {
                    app.encoding.CallTracer.logError(logger2, "error while reporting ScreenLoading", error);
                    break;
                }
                break;

            case 24:
                app.airship2.StringMatcher stringMatcher = (app.airship2.StringMatcher) target;
                stringMatcher.getClass();
                // This loop blocks on the queue and hands each cleared reference on. Only an
                // interrupt or another exception ends it, so this type must run on its own thread.
                while (true) {
                    try {
                        stringMatcher.onReferenceCleared((app.references.TrackedReference) ((ReferenceQueue) stringMatcher.referenceQueue).remove());
                    } catch (InterruptedException unused) {
                        // The interrupt that ended the blocking remove() cleared the thread's
                        // interrupt flag. Restoring it lets the thread's owner still see the
                        // interrupt after the loop ends.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }

            case 25:
                ((app.paging.PageScroller) target).scrollTo(0);
                break;

            case 26:
                // Ad branches 26 and 27 call onAdFailedToLoad(1) on the listener proxy. A null
                // proxy does nothing, and a RemoteException is only logged as a warning.
                AdListenerProxy listenerProxy = ((AdLoaderShim) target).adLoader.listener;
                if (listenerProxy != null) {
                    try {
                        listenerProxy.onAdFailedToLoad(1);
                        break;
                    } catch (RemoteException e4) {
                        app.adslog.AdLogger.warn("Could not notify onAdFailedToLoad event.", e4);
                        break;
                    }
                } else {
                    return;
                }

            case 27:
                AdListenerProxy listenerProxy2 = ((InterstitialShim) target).listener;
                if (listenerProxy2 != null) {
                    try {
                        listenerProxy2.onAdFailedToLoad(1);
                        break;
                    } catch (RemoteException e5) {
                        app.adslog.AdLogger.warn("Could not notify onAdFailedToLoad event.", e5);
                        break;
                    }
                } else {
                    return;
                }

            case 28:
                // Completes initialization by passing an empty list to the callback. A null
                // callback does nothing, and a RemoteException is only logged.
                gq_2 callback = ((InitializationShim) target).callback;
                if (callback != null) {
                    try {
                        callback.k4(Collections.emptyList());
                        break;
                    } catch (RemoteException e6) {
                        app.adslog.AdLogger.warn("Could not notify onComplete event.", e6);
                        break;
                    }
                } else {
                    return;
                }

            default:
                // Casts the target to the ad callback type and calls it with 1. A null target does
                // nothing, and a RemoteException is logged as an error.
                tv_2 adCallback = (tv_2) target;
                if (adCallback != null) {
                    try {
                        adCallback.v(1);
                        break;
                    } catch (RemoteException e3) {
                        app.adslog.AdLogger.error(e3, "#007 Could not call remote method.");
                        break;
                    }
                } else {
                    break;
                }
        }
    }

    /**
     * Under the wake lock's own lock, a held lock is released once. If it is still held
     * afterwards, refCount is set to 1 and releaseRemaining() is called. An unheld lock is left
     * alone.
     */
    private void forceReleaseOnTimeout() {
        app.wakelock.WakeLockHolder wakeLock = (app.wakelock.WakeLockHolder) this.target;
        synchronized (wakeLock.lock) {
            if (wakeLock.isHeld()) {
                LogInstrumentation.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                wakeLock.release();
                if (wakeLock.isHeld()) {
                    wakeLock.refCount = 1;
                    wakeLock.releaseRemaining();
                }
            }
        }
    }

    /**
     * Calls the holder's callback onComplete() while holding the holder's lock, so it cannot run
     * alongside other code that synchronizes on that lock.
     */
    private void notifyConnectionCallback() {
        synchronized (((app.connection.ConnectionHolder) this.target).lock) {
            ((app.connection.ConnectionCallback) ((app.connection.ConnectionHolder) this.target).callback).onComplete();
        }
    }
}
