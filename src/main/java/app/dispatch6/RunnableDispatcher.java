/*
 * Runs one of 29 separate deferred actions on UI widgets, lifecycle state, local storage,
 * preferences and network connections, chosen by an integer kind fixed at construction. A caller
 * pairs a target object with a kind and hands the instance to anything that accepts a Runnable.
 * run() switches on the kind, casts the target to the type that branch expects and performs the
 * action. The two final fields are the only state, so one instance can run repeatedly, each time
 * acting on whatever the target holds at that moment; kinds 0 to 28 have their own branches and
 * any other value falls to the default branch.
 */
package app.dispatch6;

import ai.belmetor.bug.onboardingbugreporting.OnboardingActivity;
import ai.belmetor.chat.annotation.ShapeSuggestionsLayout;
import ai.belmetor.library.ui.custom.InstabugViewPager;
import ai.belmetor.survey.announcements.ui.activity.AnnouncementActivity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.IInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import connection.BookmarkPreviews;

import com.android.billingclient.api.h0_2;
import com.priraro.lamarr.R;
import com.google.android.gms.internal.ads.gi;
import com.google.android.gms.internal.ads.jm_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import app.util3.TextHelpers;

import io.reactivex.internal.operators.observable.f1_2;
import io.reactivex.internal.operators.observable.k6_2;

import paywall.PaywallDebugViewModel;
import paywall.LogIds;

import logging.LogWriter;

import sheets.MethodHolder;
import dragging.Visibility;
import onboarding.ActivityRef;
import onboarding.ActivityHolder;
import screens.FinishState;
import screens.ScreenHolder;
import runners.DeferredRunner;
import policies.PolicyBinding;
import schedule.SchedulePolicy;
import schedule.PolicyConstants;
import schedule.PolicyRegistry;
import schedule.PolicyUpdate;
import checks.Assertions;
import scheduling.ScheduleKey;
import network.ConnectionManager;
import menu.MenuBuilder;
import deferred.TokenTask;
import token.TokenSource;
import app.coroutines.MultiTask;
import remoteconfig.RemoteConfigFetcher;
import remoteconfig.CachedConfig;
import holders.AnimatedHolder;
import app.dispatch8.TaggedRunnable;
import app.client2.TypedHolder;
import app.bridge3.OverlayRegistry;
import app.bridge3.TargetOverlay;
import app.bridge3.BinderDeathHandler;
import app.fallback.LocalStore;
import activities.CurrentActivityHolder;
import executor.AppComponent;
import app.crashes.DispatchTask;
import app.fragment.ActivityLifecycleTracker;
import app.screenloading.ScreenLoadingCoordinator;
import app.ui.PausableTimer;
import savedstate.ToolbarActionBarWrapper;
import app.notify.MultiNotificationHandler;
import app.dispatch18.TaggedHolder;
import core.util.CoreUtils;
import tasks2.TaskRunnable;
import app.survey.ui.BaseSurveyFragment;
import app.attachments.AttachmentUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

public final class RunnableDispatcher implements Runnable {

    /**
     * Selects the branch in run(). It must match the target's runtime type for that branch,
     * because each branch casts target without checking and a mismatch throws ClassCastException.
     */
    public final int kind;
    /**
     * Object the selected branch acts on. Some branches read nested fields from it instead of
     * using it directly, for example kinds 17 and 21 and the default branch.
     */
    public final Object target;

    /**
     * The target comes first and the kind second. Nothing is validated here, so a wrong pairing
     * only fails when run() executes.
     */
    public RunnableDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        // Only kind 23 reads this flag. It stays true only for a non-empty policy whose type
        // equals NONE.
        boolean valid = true;
        switch (i) {
            case 0:
                TextInputLayout textInputLayout = (TextInputLayout) this.target;
                // Clicks the view held two fields deep in the layout. jumpDrawablesToCurrentState
                // then skips any drawable state animation the click started, so the view shows its
                // final look at once.
                View view = textInputLayout.c.g;
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            case 1:
                AnimatedHolder animatedHolder = (AnimatedHolder) this.target;
                ValueAnimator valueAnimator = animatedHolder.animator;
                int state = animatedHolder.state;
                // Only state 1 cancels the animator before restarting it; state 2 skips the
                // cancel. Both set state 3 and animate from the current value down to 0 over 500
                // ms, e.g. from 0.8 to 0. Any other state leaves the animator untouched.
                if (state != 1) {
                    if (state != 2) {
                        return;
                    }
                    animatedHolder.state = 3;
                    valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                    valueAnimator.setDuration(500L);
                    valueAnimator.start();
                    return;
                }
                valueAnimator.cancel();
                animatedHolder.state = 3;
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
            case 2:
                ((StaggeredGridLayoutManager) this.target).F0();
                return;
            case 3:
                // The activity is finished only when the holder still references one; a null
                // reference makes this kind a no-op.
                ActivityRef activityRef = ((ActivityHolder) this.target).activity;
                if (activityRef != null) {
                    ((OnboardingActivity) activityRef).finish();
                    return;
                }
                return;
            case 4:
                RemoteConfigFetcher remoteConfigFetcher = (RemoteConfigFetcher) this.target;
                boolean canConnect;
                // The connectivity check and setting connectionRunning both happen under the
                // fetcher's monitor. The inner synchronized re-enters the same lock, which Java
                // permits, so it adds no extra blocking.
                synchronized (remoteConfigFetcher) {
                    canConnect = remoteConfigFetcher.canConnect();
                    if (canConnect) {
                        synchronized (remoteConfigFetcher) {
                            remoteConfigFetcher.connectionRunning = true;
                        }
                    }
                }
                // The network work below runs after the lock is released, using the canConnect
                // value captured inside it.
                if (canConnect) {
                    CachedConfig cachedConfig = remoteConfigFetcher.metadataStore.getBackoffMetadata();
                    remoteConfigFetcher.clock.getClass();
                    long nowMillis = System.currentTimeMillis();
                    // While the current time is still before the stored backoff end, no request is
                    // made and retryWhenBackoffEnds is called instead. An end time already in the
                    // past lets the fetch proceed.
                    if (new Date(nowMillis).before(cachedConfig.backoffEndTime)) {
                        remoteConfigFetcher.retryWhenBackoffEnds();
                    } else {
                        // Two requests are started from the token source and passed, together with
                        // the fetcher, to a MultiTask continuation on the fetcher's executor. The
                        // resulting task is kept in a one-element array for Tasks.f, and a second
                        // continuation that also receives that task follows it.
                        Task[] tasks = new Task[1];
                        TokenSource tokenSource = (TokenSource) remoteConfigFetcher.tokenSource;
                        TokenTask tokenTask = tokenSource.requestToken();
                        TokenTask idTask = tokenSource.requestId();
                        Task task = tasks[0] = Tasks.f(tokenTask, idTask).g(remoteConfigFetcher.executor, new MultiTask(11, remoteConfigFetcher, tokenTask, idTask));
                        Tasks.f(tasks).f(remoteConfigFetcher.executor, new androidx.compose.runtime.composer.linkbuffer.a_2(28, remoteConfigFetcher, task));
                    }
                }
                return;
            case 5:
                FinishState finishState = (FinishState) this.target;
                // The flag is read only when this runs, so clearing shouldFinish after posting
                // prevents the finish.
                if (!finishState.shouldFinish) {
                    return;
                }
                finishState.host.finish();
                return;
            case 6:
                ((ScreenHolder) this.target).onDelayedRun();
                return;
            case 7:
                ((InstabugViewPager) this.target).y();
                return;
            case 8:
                // The fragment's pager field may be null, and then nothing happens.
                InstabugViewPager questionPager = ((BaseSurveyFragment) this.target).questionPager;
                if (questionPager != null) {
                    questionPager.y();
                    return;
                }
                return;
            case 9:
                // The finally block disposes d even when onComplete throws, so any exception
                // propagates only after cleanup.
                try {
                    ((f1_2) this.target).a.onComplete();
                    return;
                } finally {
                    ((f1_2) this.target).d.dispose();
                }
            case 10:
                ((k6_2) this.target).c.dispose();
                return;
            case 11:
                io.talbelia.internal.operators.observable.h_2 completeObserver = (io.talbelia.internal.operators.observable.h_2) this.target;
                io.talbelia.disposables.b_2 disposable = completeObserver.b;
                // As in kind 9, the disposable is captured before the call and disposed in finally
                // whether onComplete returns or throws.
                try {
                    completeObserver.a.onComplete();
                    return;
                } finally {
                    disposable.dispose();
                }
            case 12:
                ViewPager viewPager = (ViewPager) this.target;
                // The scroll state is reset to 0, ViewPager's idle state, before q() runs.
                viewPager.setScrollState(0);
                viewPager.q();
                return;
            case 13:
                com.google.crypto.tink.internal.h_2 channel = (com.google.crypto.tink.internal.h_2) this.target;
                Thread.currentThread();
                // getClass() throws NullPointerException on a null target before o1 is reached.
                channel.getClass();
                channel.o1();
                return;
            case 14:
                PaywallDebugViewModel paywallDebugViewModel = (PaywallDebugViewModel) this.target;
                // Work starts only when the model is active, content or hash is not yet loaded,
                // and the flag read from jm_2.b is true; the first false term short-circuits the
                // rest.
                if (paywallDebugViewModel.active && (!paywallDebugViewModel.isContentLoaded() || !paywallDebugViewModel.isHashLoaded()) && ((Boolean) jm_2.b.r()).booleanValue()) {
                    synchronized (paywallDebugViewModel.lock) {
                        // The main-looper check and lazy creation of the hash thread happen under
                        // the model's lock, so concurrent runs share one thread object.
                        if (Looper.getMainLooper() != null) {
                            if (paywallDebugViewModel.contentHashThread == null) {
                                paywallDebugViewModel.contentHashThread = new gi();
                            }
                            gi hashThread = paywallDebugViewModel.contentHashThread;
                            startThread:
                            {
                                // The started flag a is checked and set under the thread's own
                                // lock c, and start() runs after that lock is released. A later
                                // run finds the flag set, logs a warning and breaks out of the
                                // labelled block, which skips start() but still reaches the fetch
                                // log below.
                                synchronized (hashThread.c) {
                                    if (hashThread.a) {
                                        int logId = LogIds.id;
                                        LogWriter.warn("Content hash thread already started, quitting...");
                                        break startThread;
                                    }
                                    hashThread.a = true;
                                }
                                hashThread.start();
                            }
                            int fetchLogId = LogIds.id;
                            LogWriter.info("start fetching content...");
                        }
                    }
                }
                return;
            case 15:
                MethodHolder methodHolder = (MethodHolder) this.target;
                // pending is cleared on every path, even when neither branch below acts.
                methodHolder.pending = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) methodHolder.behavior;
                Visibility visibility = bottomSheetBehavior.M;
                // A visible helper takes precedence and the view is dispatched through it.
                // Otherwise I() is called only when L equals 2, and any other L leaves the sheet
                // alone.
                if (visibility != null && visibility.isVisible()) {
                    methodHolder.dispatch(methodHolder.view);
                    return;
                } else if (bottomSheetBehavior.L == 2) {
                    bottomSheetBehavior.I(methodHolder.view);
                    return;
                } else {
                    return;
                }
            case 16:
                TypedHolder typedHolder = (TypedHolder) this.target;
                Activity hostActivity = (Activity) typedHolder.first;
                View loadingView = (View) typedHolder.third;
                // With no loading view there is nothing to resize. In picture-in-picture mode the
                // loading UI is hidden instead of resized.
                if (loadingView != null) {
                    if (hostActivity.isInPictureInPictureMode()) {
                        typedHolder.hideLoading();
                        return;
                    }
                    try {
                        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) loadingView.getLayoutParams();
                        if (layoutParams != null) {
                            // Height is the smaller of the dimension resource and 60% of screen
                            // height, e.g. a 2000 px screen caps it at 1200 px even if the
                            // resource is larger. Width is 640 dp in pixels on screens wider than
                            // 640 dp, otherwise -1, the MATCH_PARENT value.
                            layoutParams.height = Math.min(hostActivity.getResources().getDimensionPixelSize(R.dimen.sdk_hsdp_loading_ui_height), (int) (AttachmentUtils.screenHeightPx(hostActivity) * 0.6f));
                            if (hostActivity.getResources().getConfiguration().screenWidthDp > 640) {
                                layoutParams.width = AttachmentUtils.dpToPx(hostActivity, 640);
                            } else {
                                layoutParams.width = -1;
                            }
                            ((WindowManager) typedHolder.second).updateViewLayout(loadingView, layoutParams);
                            LogInstrumentation.i("HsdpLoadingPanel", "updateLoadingView: updated window size.");
                            return;
                        }
                        return;
                    } catch (RuntimeException e) {
                        LogInstrumentation.e("HsdpLoadingPanel", "updateLoadingView: error updating window size.", e);
                        return;
                    }
                } else {
                    return;
                }
            case 17:
                BookmarkPreviews bookmarkPreviews = (BookmarkPreviews) ((h0_2) this.target).b;
                // The death recipient is unlinked before the binder reference is dropped, since
                // unlinkToDeath needs the binder. Disconnect handling runs only when a binder
                // existed, while connected is cleared either way.
                if ((IInterface) bookmarkPreviews.binder != null) {
                    if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                        LogInstrumentation.i("ServiceConnMgrImpl", "unlinkToDeath");
                    }
                    IInterface binder = (IInterface) bookmarkPreviews.binder;
                    binder.getClass();
                    binder.asBinder().unlinkToDeath((BinderDeathHandler) bookmarkPreviews.deathHandler, 0);
                    bookmarkPreviews.binder = null;
                    LogInstrumentation.i("ServiceConnMgrImpl", "notifyOnDisconnected in onServiceDisconnected()");
                    bookmarkPreviews.onDisconnected();
                }
                bookmarkPreviews.connected = false;
                return;
            case 18:
                // Removal goes through the iterator, which lets entries be dropped during the
                // loop. Each overlay gets setState(4) before it is removed, and the map is empty
                // afterwards.
                Iterator iterator = ((OverlayRegistry) this.target).overlays.values().iterator();
                while (iterator.hasNext()) {
                    ((TargetOverlay) iterator.next()).setState(4);
                    iterator.remove();
                }
                LogInstrumentation.d("HsdpClientImpl", "HSDP overlays: empty");
                return;
            case 19:
                LocalStore localStore = (LocalStore) this.target;
                // openDatabase is called before the try, so a failure there is not caught by the
                // handlers below.
                localStore.openDatabase();
                try {
                    if (localStore.isDatabaseOpen()) {
                        SQLiteDatabase database = (SQLiteDatabase) localStore.secondary;
                        if (database instanceof SQLiteDatabase) {
                            // Both branches run the same DROP TABLE IF EXISTS, which succeeds
                            // whether or not the table exists.
                            SQLiteInstrumentation.execSQL(database, "DROP TABLE IF EXISTS bugs_table", null);
                        } else {
                            database.execSQL("DROP TABLE IF EXISTS bugs_table", null);
                        }
                    } else {
                        localStore.logDbOperation("DB execution a sql failed");
                    }
                    return;
                } catch (Exception e) {
                    StringBuilder sb = TextHelpers.logException(e, new StringBuilder("DB execution a sql failed: "), e, 0, "DB execution a sql failed due to: ");
                    sb.append(e.getMessage());
                    sb.append(Arrays.toString(e.getStackTrace()));
                    localStore.logDbOperation(sb.toString());
                    return;
                } catch (OutOfMemoryError error) {
                    StringBuilder sb2 = TextHelpers.logOutOfMemory(error, new StringBuilder("DB execution a sql failed: "), error, 0, "DB execution a sql failed due to: ");
                    sb2.append(error.getMessage());
                    sb2.append(Arrays.toString(error.getStackTrace()));
                    localStore.logDbOperation(sb2.toString());
                    return;
                }
            case 20:
                ((ShapeSuggestionsLayout) this.target).a();
                return;
            case 21:
                CurrentActivityHolder currentActivityHolder = CurrentActivityHolder.getInstance();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                TaggedRunnable taggedRunnable = (TaggedRunnable) this.target;
                Activity resumedActivity = (Activity) taggedRunnable.payload;
                ActivityLifecycleTracker activityLifecycleTracker = (ActivityLifecycleTracker) taggedRunnable.target;
                // The resumed activity is recorded only after at least 300 ms since pendingTime;
                // e.g. pendingTime 1000 and now 1250 gives 250, so the run is ignored. A missing
                // holder also skips everything.
                if (elapsedRealtime - activityLifecycleTracker.pendingTime >= 300 && currentActivityHolder != null) {
                    Reference reference = (WeakReference) currentActivityHolder.activityRef;
                    String localClassName;
                    Activity previousActivity;
                    if (reference != null && (previousActivity = (Activity) reference.get()) != null) {
                        localClassName = previousActivity.getLocalClassName();
                    } else {
                        localClassName = "";
                    }
                    // When the class name matches the previously held activity, ignoring case, and
                    // a configuration change was flagged, pendingTime restarts so calls within the
                    // next 300 ms are skipped. A cleared previous reference uses an empty name.
                    if (localClassName.equalsIgnoreCase(resumedActivity.getLocalClassName()) && activityLifecycleTracker.configChanged) {
                        activityLifecycleTracker.pendingTime = SystemClock.elapsedRealtime();
                    }
                    // The new activity is always stored weakly. Change notification is posted only
                    // when no configuration change was flagged; a flagged change is consumed here
                    // instead.
                    currentActivityHolder.activityRef = new WeakReference<>(resumedActivity);
                    if (activityLifecycleTracker.configChanged) {
                        activityLifecycleTracker.configChanged = false;
                        return;
                    } else {
                        AppComponent.post("IBG-NOTIFY_CHANGES_KEY", new DispatchTask(3, resumedActivity, currentActivityHolder));
                        return;
                    }
                }
                return;
            case 22:
                DeferredRunner deferredRunner = (DeferredRunner) this.target;
                // The scheduled flag is reset before flush() runs, not after it.
                deferredRunner.scheduled = false;
                deferredRunner.flush();
                return;
            case 23:
                PolicyBinding policyBinding = (PolicyBinding) this.target;
                ScreenLoadingCoordinator screenLoadingCoordinator = policyBinding.coordinator;
                SchedulePolicy schedulePolicy = policyBinding.policy;
                ScheduleKey scheduleKey = new ScheduleKey(schedulePolicy, policyBinding.options);
                screenLoadingCoordinator.getClass();
                if (schedulePolicy.isEmpty() || !schedulePolicy.getType().equals(PolicyConstants.NONE)) {
                    valid = false;
                }
                Assertions.check(!valid);
                PolicyRegistry policyRegistry = (PolicyRegistry) screenLoadingCoordinator.lifecycle;
                HashSet keys = policyRegistry.registeredKeys;
                // A key already in registeredKeys is not submitted again. A new key is submitted
                // first and then added to the set.
                if (!keys.contains(scheduleKey)) {
                    policyRegistry.submit(new PolicyUpdate(scheduleKey));
                    keys.add(scheduleKey);
                    return;
                }
                return;
            case 24:
                PausableTimer pausableTimer = (PausableTimer) this.target;
                // A timer that stopped before this ran is ignored; otherwise it is paused before
                // onFire runs.
                if (pausableTimer.running) {
                    pausableTimer.pause();
                    pausableTimer.onFire();
                    return;
                }
                return;
            case 25:
                ToolbarActionBarWrapper toolbarActionBarWrapper = (ToolbarActionBarWrapper) this.target;
                Window.Callback callback = toolbarActionBarWrapper.windowCallback;
                Menu ensureMenu = toolbarActionBarWrapper.ensureMenu();
                MenuBuilder menuBuilder = ensureMenu instanceof MenuBuilder ? (MenuBuilder) ensureMenu : null;
                // When the menu is a MenuBuilder, item-change dispatch is paused while the menu is
                // rebuilt and resumed in finally, even if a callback throws.
                if (menuBuilder != null) {
                    menuBuilder.stopDispatchingItemsChanged();
                }
                try {
                    ensureMenu.clear();
                    // The menu is cleared and rebuilt through the window callback. If
                    // onCreatePanelMenu or onPreparePanel returns false, it is cleared again so no
                    // partial menu remains.
                    if (!callback.onCreatePanelMenu(0, ensureMenu) || !callback.onPreparePanel(0, null, ensureMenu)) {
                        ensureMenu.clear();
                    }
                    return;
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.startDispatchingItemsChanged();
                    }
                }
            case 26:
                Context context = (Context) ((MultiNotificationHandler) this.target).first;
                // A missing timestamp reads as -1 and disables the expiry check. Example: last use
                // at 1,000,000 ms gives an expiry of 33,697,000,000 ms, and the id is removed only
                // after the clock passes that.
                long lastUsedTime = MultiNotificationHandler.getAppSetPreferences(context).getLong("app_set_id_last_used_time", -1L);
                long expiryTime = -1;
                // The app set id expires 390 days after it was last used
                if (lastUsedTime != -1) {
                    expiryTime = 33696000000L + lastUsedTime;
                }
                if (expiryTime != -1 && System.currentTimeMillis() > expiryTime) {
                    // commit() writes synchronously and returns false on failure. Each failure is
                    // logged with the package name, and a failed first removal does not stop the
                    // second.
                    if (!MultiNotificationHandler.getAppSetPreferences(context).edit().remove("app_set_id").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        LogInstrumentation.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID generated for App ".concat(packageName) : new String("Failed to clear app set ID generated for App "));
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        LogInstrumentation.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(packageName) : new String("Failed to clear app set ID last used time for App "));
                        return;
                    }
                    return;
                }
                return;
            case 27:
                ConnectionManager connectionManager = (ConnectionManager) this.target;
                // pendingTask is cleared first, before the connection is checked.
                connectionManager.pendingTask = null;
                connectionManager.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                // A connection that has been unused for over 60,000 ms is closed; e.g.
                // lastUsedTime 10,000 and now 75,000 gives 65,000 ms idle, so it disconnects.
                // Otherwise, including when not connected, reconnect() runs.
                if (connectionManager.isConnected() && currentTimeMillis > connectionManager.lastUsedTime + 60000) {
                    connectionManager.disconnect("connection_idle");
                    return;
                } else {
                    connectionManager.reconnect();
                    return;
                }
            case 28:
                TextView textView = (TextView) ((TaggedHolder) this.target).primary;
                // Setting the text to its current value makes the TextView process the same
                // content again.
                textView.setText(textView.getText());
                return;
            default:
                // Any kind outside 0 to 28 lands here. The target must be a TaskRunnable whose own
                // target is the activity that is finished after postAfterSurveyTask.
                CoreUtils.postAfterSurveyTask();
                ((AnnouncementActivity) ((TaskRunnable) this.target).target).finish();
                return;
        }
    }
}
