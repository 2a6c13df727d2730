/*
 * Performs one of many unrelated deferred jobs chosen by kind. Each job uses two untyped operands,
 * target and payload, which each case casts to the types it needs, so a mismatched kind and
 * operand pair fails with ClassCastException only when run() executes. Short jobs are written
 * inline in run(), and longer ones are delegated to private helpers. Several jobs take the monitor
 * of an operand or of one of its lock fields, so they run one at a time with other code that locks
 * the same object. The four-argument constructor takes the operands in the opposite order, so
 * callers must pick the constructor that matches how the case reads target and payload.
 */
package app.tasks;

import app.core.AppContextHolder;
import app.core.EnabledState;
import app.core.SdkActionHandler;
import app.core.ServiceHolder;

import ai.belmetor.library.ui.custom.InstabugViewPager;
import ai.belmetor.survey.announcements.ui.activity.AnnouncementActivity;
import ai.belmetor.survey.ui.SurveyActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import app.surveys.AnalyticsEvent;

import app.metrics.MetricRecorder;

import com.android.billingclient.api.f0_2;
import com.android.billingclient.api.y;
import com.priraro.lamarr.R;
import com.google.android.gms.internal.ads.ax_2;
import com.google.android.gms.internal.ads.du_2;
import com.google.android.gms.internal.ads.rd0_2;
import com.google.android.gms.internal.ads.u81_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.urbanairship.UALog;

import app.adrequest.BannerAdComponents;

import app.adview.BannerAdHost;
import app.adview.BannerAdRequest;

import app.presenters.AudioClickLambda;

import app.messaging.BookInfoComponents;
import app.messaging.FeaturedVideoComponents;

import sr.monitoring.ResourceStrings;

import app.ads4.Coordinator;
import app.ads4.WorkProgressRecord;

import symeza.DatabaseInitializer;

import app.taskcore.AudioClickLambda2;
import app.taskcore.AuthDebugIapsScreenKt;
import app.taskcore.BlockquoteBodyItemContent;
import app.taskcore.ResultListener;
import app.taskcore.TaskException;

import io.reactivex.internal.operators.observable.b0_2;
import io.reactivex.internal.operators.observable.f1_2;
import io.reactivex.internal.operators.observable.p5_2;
import io.reactivex.internal.operators.observable.q5_2;
import io.talbelia.internal.operators.observable.h_2;

import app.callbacks.TeaserMetadataOrStatusComposables;

import parcel.creators.AccountAccessorConstants;
import parcel.creators.BackIconButtonPreviews;
import parcel.creators.DaoHolderE;
import parcel.creators.DaoHolderN;
import parcel.creators.NullChecks;

import app.support.ArticleLambda;

import ai.belmetor.core.BinderDeathHandler;
import ai.belmetor.core.BinderProxyFactory;
import ai.belmetor.core.OverlayRegistry;
import app.shared.SdkUtils;
import ai.belmetor.core.ServiceConnector;
import app.shared.SessionRegistry;

import okhttp3.Call;

import app.coroutines.CoroutineJob;

import app.common.ModifierUtils;
import app.common.WorkEntry;
import app.common.WorkRegistry;

import app.handlers2.ContentSourceFormatter;

import app.state.DiskCheckState;
import app.startup.SdkFlags;
import app.concurrent.BackgroundExecutor;
import app.tasks.DeferredTask;
import app.logging.SdkLog;
import app.config.FeatureStateStore;
import fenralia.ComposeHelpers;
import app.events.SurveyEventHub;
import app.events.SurveyEventLogger;
import app.surveys.model.SurveyQuestion;
import app.surveys.model.SurveyRecord;
import app.requests.ResourceRequest;
import app.loading.CallbackEntry;
import app.loading.CallbackException;
import app.loading.LoadJob;
import app.execution.ScheduleState;
import app.work.ProviderHolder;
import app.instabug.util.CoreUtils;
import app.scheduling.ConstraintJobs;
import app.taskexec.ConfigHolder;
import app.push.NotificationResultFuture;
import app.signin.SignInHandler;
import app.signinresponse.SignInResult;
import app.connection.ConnectionStatus;
import app.apiclient.RemoteApiClient;
import app.surveyui.SurveyPagerFragment;
import app.apm.CommonUtils;
import app.adsruntime.ServiceRegistry;
import app.adcache.PreloadRequest;
import app.adcache.PreloadTask;
import app.messenger.BinderDeathWatcher;
import app.messenger.MessengerHandle;
import app.overlay.OverlayHost;
import app.holder.MultiRoleHolder;
import app.misc.AuthTokenExchangeEntryPoint;
import app.hpoa.FeaturedPodcast;
import app.hpoa.RemoteSessionStub;
import app.parcel.SessionConstants;
import app.announcements.AnrRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class SwitchRunnable implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    /**
     * Object the job acts on, cast per kind to a Task, request, host, Throwable, Runnable and so
     * on. In case 1 and the default case, only a null target lets the survey or announcement
     * fragment be shown.
     */
    public final Object target;
    /**
     * Second operand, cast per kind. Cases 3 and 13 synchronize on it directly, and cases 7 and 8
     * synchronize on its lock field.
     */
    public final Object payload;

    /**
     * Resumes the paused SDK once storage allows it, then schedules the follow-up DeferredTask. On
     * low storage it marks the payload's DiskCheckState and returns without scheduling anything.
     */
    private final void checkDiskAndResume() {
        if (ResourceStrings.getInstance().sdkPaused) {
            // Below 50 MB of free storage the SDK stays paused until the next session.
            if (SdkUtils.getFreeInternalStorage() < 50L) {
                // Pausing again and setting disabledForLowStorage on the payload records why
                // nothing resumed. The early return also skips the DeferredTask at the end of the
                // method.
                AppContextHolder.pause();
                SdkLog.logError("BELMETOR-Core", "Belmetor was disabled temporary because of low disk storage '< 50MB' and it will be resumed next session one there is available disk storage");
                ((DiskCheckState) this.payload).disabledForLowStorage = true;
                return;
            }
            // wasPaused is cleared after the async resume is queued, so a later pass through this
            // block does not set the feature state again or queue a second resume.
            if (SdkFlags.wasPaused) {
                FeatureStateStore.getInstance().setState("BELMETOR", EnabledState.ENABLED);
                SdkUtils.executeAsync("Belmetor.resumeSdk", new SdkActionHandler(3));
                SdkFlags.wasPaused = false;
            }
            // Resume runs under the holder's own monitor, so it runs one at a time with any other
            // code synchronized on the same ServiceHolder instance.
            ServiceHolder holder = ServiceHolder.getInstance();
            synchronized (holder) {
                holder.resume();
            }
            // The paused flag is cleared only after the holder has resumed, so the next call skips
            // this whole block.
            ResourceStrings.getInstance().sdkPaused = false;
        }
        // Reached when the SDK was not paused or has just resumed. The DeferredTask wraps this
        // runnable with code 23 and is handed to BackgroundExecutor.
        BackgroundExecutor.execute(new DeferredTask(this, 23));
    }

    /**
     * Passes the target Task's result to the payload's ResultListener. Both getResult and the
     * listener call happen while the payload's lock is held.
     */
    private final void deliverResult() {
        Object obj;
        obj = ((BlockquoteBodyItemContent) this.payload).lock;
        synchronized (obj) {
            ((ResultListener) ((BlockquoteBodyItemContent) this.payload).listener).onResult(((Task) this.target).getResult());
        }
    }

    /**
     * Calls the payload's OnCompleteListener with the target Task under the payload's lock. When
     * the listener field is null nothing is called, so a cleared listener simply drops the
     * callback.
     */
    private final void dispatchOnComplete() {
        Object obj;
        obj = ((BlockquoteBodyItemContent) this.payload).lock;
        synchronized (obj) {
            BlockquoteBodyItemContent blockquoteBodyItemContent = (BlockquoteBodyItemContent) this.payload;
            OnCompleteListener listener = (OnCompleteListener) blockquoteBodyItemContent.listener;
            if (listener != null) {
                listener.onComplete((Task) this.target);
            }
        }
    }

    /**
     * Completes a service binding. The target's b field is the connection manager, and the payload
     * is the raw IBinder delivered for it.
     */
    private final void onServiceConnected() {
        f0_2 connection = (f0_2) this.target;
        AuthTokenExchangeEntryPoint manager = (AuthTokenExchangeEntryPoint) connection.b;
        // The binder is turned into an interface through the manager's factory first, because
        // linkToDeath and the pending tasks below both go through manager.service.
        manager.service = (IInterface) ((BinderProxyFactory) manager.binderFactory).asInterface((IBinder) this.payload);
        LogInstrumentation.i("ServiceConnMgrImpl", "notifyOnConnected");
        // Listeners are only walked to log one line each; nothing on them is invoked. Iterating a
        // CopyOnWriteArrayList tolerates listeners being added at the same time.
        Iterator<OverlayRegistry> it2 = ((CopyOnWriteArrayList<OverlayRegistry>) manager.listeners).iterator();
        while (it2.hasNext()) {
            it2.next().getClass();
            LogInstrumentation.i("HsdpClientImpl", "HSDP bound service connected");
        }
        if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
            LogInstrumentation.i("ServiceConnMgrImpl", "linkToDeath");
        }
        // Linking the death recipient lets the manager learn when the remote process dies. A
        // RemoteException is only logged, and the connection still proceeds.
        try {
            IInterface iInterface2 = (IInterface) manager.service;
            if (iInterface2 != null) {
                iInterface2.asBinder().linkToDeath((BinderDeathHandler) manager.deathRecipient, 0);
            } else {
                throw null;
            }
        } catch (RemoteException e2) {
            LogInstrumentation.e("ServiceConnMgrImpl", "linkToDeath failed", e2);
        }
        ((AuthTokenExchangeEntryPoint) connection.b).binding = false;
        ArrayList<Runnable> arrayList = (ArrayList<Runnable>) ((AuthTokenExchangeEntryPoint) connection.b).pendingTasks;
        // Queued tasks run in insertion order on this thread while the list's monitor is held. The
        // list is cleared afterwards so each task runs once. If a task throws, the remaining tasks
        // and the clear are skipped.
        synchronized (arrayList) {
            Iterator<Runnable> it4 = arrayList.iterator();
            while (it4.hasNext()) {
                it4.next().run();
            }
            arrayList.clear();
        }
    }

    /**
     * Removes the target collection from the payload's q under the payload's monitor. It then
     * calls p0 with that collection and the payload's p outside the monitor.
     */
    private final void removeAndReschedule() {
        synchronized ((b0_2) this.payload) {
            ((b0_2) this.payload).q.remove((Collection) this.target);
        }
        b0_2 observer = (b0_2) this.payload;
        observer.p0((Collection) this.target, observer.p);
    }

    /**
     * Fails a pending IPC request that got no reply in time. Everything runs under the client's
     * monitor. If the id is no longer in pendingRequests, the method returns with no side effects.
     */
    private final void timeOutRequest() {
        FeaturedVideoComponents client = (FeaturedVideoComponents) this.target;
        int requestId = ((BookInfoComponents) this.payload).requestId;
        synchronized (client) {
            BookInfoComponents request = (BookInfoComponents) client.pendingRequests.get(requestId);
            if (request == null) {
                return;
            }
            LogInstrumentation.w("MessengerIpcClient", "Timing out request: " + requestId);
            // The entry is removed before fail is called, so this path cannot fail the same
            // request twice, and checkIdle sees the updated map.
            client.pendingRequests.remove(requestId);
            request.fail(new app.player.PlayerException("Timed out waiting for response", null, 0));
            client.checkIdle();
        }
    }

    /**
     * Dispatches on kind, and every case ends with break. The default case is the announcement
     * job, so any kind outside 0 to 28 runs that code.
     */
    @Override
    public final void run() {
        int kind = this.kind;
        WorkProgressRecord workProgressRecord = null;
        switch (kind) {
            // Releases the tracked resources of the okhttp Call in the Coordinator. Any Throwable
            // is logged rather than thrown, so it does not end the executing thread.
            case 0:
                try {
                    Coordinator.releaseCallResources((Coordinator) this.target, (Call) this.payload);
                } catch (Throwable th) {
                    ComposeHelpers.logThrowable(th, new StringBuilder("Error occurred while capturing network latency spans: "), th, 0);
                }
                break;
            // Shows a survey in the host SurveyActivity. With a configured limit of 1 or less, the
            // activity is finished at once. Otherwise it is left alone if already finishing, and
            // finished when E is false.
            case 1:
                SurveyActivity surveyActivity = (SurveyActivity) this.payload;
                if (app.bugs.AppUtilsKt.getConfiguredLimit() <= 1) {
                    SdkLog.logDebug("BELMETOR-Surveys", "Survey Error: StartedActivitiesCount <= 1");
                    surveyActivity.finish();
                } else {
                    try {
                        if (!surveyActivity.isFinishing()) {
                            // The fragment is placed only when target is null and a SurveyRecord H
                            // is present. A non-null target leaves the activity open without
                            // showing anything.
                            if (surveyActivity.E) {
                                if (this.target == null) {
                                    AnalyticsEvent analyticsEvent = surveyActivity.C;
                                    if (analyticsEvent != null) {
                                        AudioClickLambda presenter = (AudioClickLambda) analyticsEvent;
                                        int eventCount = SurveyEventLogger.eventCount;
                                        SurveyEventHub.getInstance();
                                    }
                                    SurveyRecord surveyRecord = surveyActivity.H;
                                    if (surveyRecord != null) {
                                        ModifierUtils.replaceFragment(surveyActivity.C(), surveyRecord, R.anim.instabug_anim_flyin_from_bottom, R.anim.instabug_anim_flyout_to_bottom);
                                    }
                                }
                            } else {
                                surveyActivity.finish();
                            }
                        }
                    } catch (Exception e2) {
                        SdkLog.logError("BELMETOR-Surveys", "Survey has not been shown due to this error: " + e2.getMessage());
                        surveyActivity.finish();
                    }
                }
                break;
            // Loads the ad described by the request into the host's client.
            case 2:
                BannerAdHost bannerAdHost = (BannerAdHost) this.target;
                BannerAdComponents bannerAdComponents = (BannerAdRequest) this.payload;
                if (bannerAdHost == null) {
                    throw null;
                }
                try {
                    bannerAdHost.client.loadAd(bannerAdComponents.requestData);
                } catch (IllegalStateException e3) {
                    du_2.a(bannerAdHost.getContext()).c("AdManagerAdView.loadAd", e3);
                }
                break;
            // Delivers a loaded resource to one request. throwIfRecycled runs first, then locks
            // are taken in the order request lock, then load job. Other code that locks both must
            // use the same order to avoid deadlock.
            case 3:
                ResourceRequest resourceRequest = (ResourceRequest) this.target;
                resourceRequest.stateVerifier.throwIfRecycled();
                synchronized (resourceRequest.requestLock) {
                    synchronized ((LoadJob) this.payload) {
                        io.reactivex.internal.operators.observable.e_2 callbacks = ((LoadJob) this.payload).callbacks;
                        ResourceRequest resourceRequest2 = (ResourceRequest) this.target;
                        // The request gets the resource only if it is still registered with the
                        // job. The match uses CallbackEntry equality with directExecutor, so a
                        // request removed meanwhile is skipped. acquire is called before the
                        // hand-off. releaseIfDone runs afterwards whether or not the request was
                        // still registered.
                        if (((ArrayList) callbacks.b).contains(new CallbackEntry(resourceRequest2, ScheduleState.directExecutor))) {
                            ((LoadJob) this.payload).resource.acquire();
                            LoadJob loadJob = (LoadJob) this.payload;
                            ResourceRequest resourceRequest3 = (ResourceRequest) this.target;
                            // onResourceReady receives the job's resource, data source and
                            // alternate-cache flag. A Throwable from it is rethrown as
                            // CallbackException, which skips both onCallbackHandled and
                            // releaseIfDone.
                            try {
                                resourceRequest3.onResourceReady(loadJob.resource, loadJob.dataSource, loadJob.fromAlternateCache);
                            } catch (Throwable th2) {
                                throw new CallbackException(th2);
                            }
                            ((LoadJob) this.payload).onCallbackHandled((ResourceRequest) this.target);
                        }
                        ((LoadJob) this.payload).releaseIfDone();
                    }
                }
                break;
            // Starts constraint tracking for the work spec whose name is the target string.
            case 4:
                ProviderHolder providerHolder = (ProviderHolder) this.payload;
                WorkRegistry workRegistry = providerHolder.host.registry;
                String str = (String) this.target;
                // The spec is read under the registry lock and used after the lock is released. A
                // missing entry, or a spec without constraints, means nothing is tracked.
                Object obj = workRegistry.lock;
                synchronized (obj) {
                    WorkEntry workEntry = workRegistry.find(str);
                    if (workEntry != null) {
                        workProgressRecord = workEntry.spec;
                    }
                }
                if (workProgressRecord != null && workProgressRecord.hasConstraints()) {
                    ProviderHolder providerHolder2 = (ProviderHolder) this.payload;
                    Object obj2 = providerHolder2.lock;
                    // Both maps are keyed by the same snapshot and updated under the holder's
                    // lock, so trackedRecords and trackingJobs stay in step. The holder itself is
                    // passed as the last argument to launch.
                    synchronized (obj2) {
                        providerHolder2.trackedRecords.put(CoreUtils.toSnapshot(workProgressRecord), workProgressRecord);
                        ProviderHolder providerHolder3 = (ProviderHolder) this.payload;
                        CoroutineJob coroutineJob = ConstraintJobs.launch(providerHolder3.constraintsTracker, workProgressRecord, ((ConfigHolder) providerHolder3.taskExecutor).dispatcher, providerHolder3);
                        ((ProviderHolder) this.payload).trackingJobs.put(CoreUtils.toSnapshot(workProgressRecord), coroutineJob);
                    }
                }
                break;
            case 5:
                timeOutRequest();
                break;
            // Runs a continuation on a finished task and settles resultTask with the outcome.
            case 6:
                AuthDebugIapsScreenKt authDebugIapsScreenKt = (AuthDebugIapsScreenKt) this.payload;
                AudioClickLambda2 audioClickLambda2 = authDebugIapsScreenKt.resultTask;
                Task task = (Task) this.target;
                // When task.i() returns true, resultTask is marked canceled and the continuation
                // is never called.
                if (task.i()) {
                    audioClickLambda2.setCanceled();
                } else {
                    Object result;
                    try {
                        result = authDebugIapsScreenKt.continuation.then(task);
                    } catch (TaskException e4) {
                        if (e4.getCause() instanceof Exception) {
                            audioClickLambda2.setException((Exception) e4.getCause());
                        } else {
                            audioClickLambda2.setException(e4);
                        }
                        break;
                    } catch (Exception e5) {
                        audioClickLambda2.setException(e5);
                        break;
                    }
                    audioClickLambda2.setResult(result);
                }
                break;
            case 7:
                dispatchOnComplete();
                break;
            case 8:
                deliverResult();
                break;
            // Runs the Callable and stores its value. Exceptions are stored as they are, while
            // Errors and other Throwables are wrapped in RuntimeException, so setException always
            // receives an Exception.
            case 9:
                AudioClickLambda2 pendingTask = (AudioClickLambda2) this.target;
                try {
                    pendingTask.setResult(((Callable) this.payload).call());
                } catch (Exception e6) {
                    pendingTask.setException(e6);
                } catch (Throwable th3) {
                    pendingTask.setException(new RuntimeException(th3));
                }
                break;
            // Waits at most 9 seconds for the notification-processing future and logs either the
            // Boolean result or the failure. After every caught outcome, finish() is called on the
            // broadcast's PendingResult, which the platform needs to end an asynchronous
            // broadcast.
            case 10:
                try {
                    UALog.v("Finished processing notification intent with result %s.", (Boolean) ((NotificationResultFuture) this.target).get(9L, TimeUnit.SECONDS));
                } catch (InterruptedException | ExecutionException e7) {
                    UALog.e(e7, "NotificationProxyReceiver - Exception when processing notification intent.");
                    Thread.currentThread().interrupt();
                } catch (TimeoutException e8) {
                    UALog.e("NotificationProxyReceiver - Application took too long to process notification intent.");
                }
                ((BroadcastReceiver.PendingResult) this.payload).finish();
                break;
            // Handles a sign-in result. A status code of 0 means success and leads on to the
            // account-resolution status, which must also be 0.
            case 11:
                SignInHandler signInHandler = (SignInHandler) this.payload;
                SignInResult signInResult = (SignInResult) this.target;
                ConnectionStatus connectionStatus = signInResult.connectionStatus;
                if (connectionStatus.statusCode == 0) {
                    DaoHolderE daoHolderE = signInResult.accountResolution;
                    NullChecks.requireNonNull(daoHolderE);
                    ConnectionStatus connectionStatus2 = daoHolderE.connectionStatus;
                    // A failed resolution is reported through callbacks.o and the client is
                    // disconnected. The break skips the second disconnect at the end of the case.
                    if (connectionStatus2.statusCode != 0) {
                        Exception exc = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: " + connectionStatus2, exc);
                        signInHandler.callbacks.o(connectionStatus2);
                        signInHandler.client.disconnect();
                        break;
                    } else {
                        y apiCallbacks = signInHandler.callbacks;
                        IBinder iBinder = daoHolderE.accessorBinder;
                        BackIconButtonPreviews backIconButtonPreviews;
                        // A null binder leaves no account accessor. Otherwise a local interface of
                        // the expected type is used directly, and anything else is wrapped in a
                        // DaoHolderN proxy with the same descriptor.
                        if (iBinder == null) {
                            backIconButtonPreviews = null;
                        } else {
                            int stubVersion = AccountAccessorConstants.stubVersion;
                            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            if (queryLocalInterface instanceof BackIconButtonPreviews) {
                                backIconButtonPreviews = (BackIconButtonPreviews) queryLocalInterface;
                            } else {
                                backIconButtonPreviews = new DaoHolderN(iBinder, "com.google.android.gms.common.internal.IAccountAccessor", 4);
                            }
                        }
                        Set set = signInHandler.scopes;
                        apiCallbacks.getClass();
                        // A missing accessor or missing scopes are reported as a new
                        // ConnectionStatus with code 4. Otherwise both are stored on the
                        // callbacks, and the remote service is requested right away only when b is
                        // set.
                        if (backIconButtonPreviews == null || set == null) {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            apiCallbacks.o(new ConnectionStatus(4, null, null));
                        } else {
                            apiCallbacks.d = backIconButtonPreviews;
                            apiCallbacks.e = set;
                            if (apiCallbacks.b) {
                                ((RemoteApiClient) apiCallbacks.a).getRemoteService(backIconButtonPreviews, set);
                            }
                        }
                    }
                } else {
                    // An unsuccessful sign-in status is passed on unchanged. This path and the
                    // success path both disconnect the client below.
                    signInHandler.callbacks.o(connectionStatus);
                }
                signInHandler.client.disconnect();
                break;
            // Drives the survey pager. It calls x() for right-to-left layouts; otherwise it calls
            // y() only once the current question has a non-empty answer. With no survey or no host
            // activity, nothing happens.
            case 12:
                InstabugViewPager instabugViewPager = (InstabugViewPager) this.target;
                SurveyPagerFragment surveyPagerFragment = (SurveyPagerFragment) this.payload;
                if (surveyPagerFragment.survey != null && surveyPagerFragment.getHostActivity() != null) {
                    if (CommonUtils.isRtlLayout(surveyPagerFragment.getHostActivity())) {
                        instabugViewPager.x();
                    } else if (((SurveyQuestion) surveyPagerFragment.survey.questions.get(surveyPagerFragment.currentIndex)).answer != null && !TextUtils.isEmpty(((SurveyQuestion) surveyPagerFragment.survey.questions.get(surveyPagerFragment.currentIndex)).answer)) {
                        instabugViewPager.y();
                    }
                }
                break;
            case 13:
                removeAndReschedule();
                break;
            // Delivers the target as an error to the downstream a, then disposes d in a finally
            // block, so d is disposed even if onError throws.
            case 14:
                f1_2 errorObserver = (f1_2) this.payload;
                try {
                    errorObserver.a.onError((Throwable) this.target);
                } finally {
                    errorObserver.d.dispose();
                }
                break;
            // Subscribes the target observer to the payload's source a.
            case 15:
                ((q5_2) this.payload).a.subscribe((p5_2) this.target);
                break;
            // Schedules the target task through the payload's c, then passes the task's b and the
            // returned disposable to b_2.d.
            case 16:
                io.reactivex.internal.schedulers.g scheduledTask = (io.reactivex.internal.schedulers.g) this.target;
                io.reactivex.disposables.c_2 compositeDisposable = scheduledTask.b;
                io.reactivex.disposables.b_2 disposable = ((io.reactivex.internal.schedulers.j_2) this.payload).c(scheduledTask);
                io.reactivex.internal.disposables.b_2.d(compositeDisposable, disposable);
                break;
            // Same pattern as case 14, using the other Rx package: onError first, then b is
            // disposed in a finally block.
            case 17:
                h_2 exportObserver = (h_2) this.payload;
                io.talbelia.disposables.b_2 exportDisposable = exportObserver.b;
                try {
                    exportObserver.a.onError((Throwable) this.target);
                } finally {
                    exportDisposable.dispose();
                }
                break;
            case 18:
                ((io.talbelia.internal.operators.observable.g) this.payload).a.e((io.talbelia.internal.operators.observable.t) this.target);
                break;
            // Records the time elapsed since the payload under cld_r. For example, a start of
            // 12000 and an elapsedRealtime of 12350 record 350. The start must come from the same
            // SystemClock.elapsedRealtime clock, in milliseconds.
            case 19:
                rd0_2 metricSpan = (rd0_2) this.target;
                Long startTime = (Long) this.payload;
                MetricRecorder.record(metricSpan, "cld_r", SystemClock.elapsedRealtime() - startTime.longValue());
                break;
            // Detaches the death watcher registered for the target Messenger's binder, first
            // removing it from the payload's deathRecipients map. If none was registered, the
            // binder is left unchanged.
            case 20:
                IBinder binder = ((Messenger) ((MessengerHandle) this.target).target).getBinder();
                BinderDeathWatcher binderDeathWatcher = (BinderDeathWatcher) ((TeaserMetadataOrStatusComposables) ((MessengerHandle) this.payload).target).deathRecipients.remove(binder);
                if (binderDeathWatcher != null) {
                    binder.unlinkToDeath(binderDeathWatcher, 0);
                    break;
                }
                break;
            case 21:
                checkDiskAndResume();
                break;
            // Runs the wrapped Runnable and calls onFinished in a finally block. Completion is
            // therefore signalled even when the Runnable throws, and the exception still
            // propagates.
            case 22:
                ArticleLambda articleLambda = (ArticleLambda) this.payload;
                try {
                    ((Runnable) this.target).run();
                } finally {
                    articleLambda.onFinished();
                }
                break;
            // Sets the bitmap payload as the background of the window of the overlay host's
            // activity.
            case 23:
                ((OverlayHost) ((ax_2) this.target).d).activity.getWindow().setBackgroundDrawable((BitmapDrawable) this.payload);
                break;
            // Handles a preload request. If storage for the context, key and data is not yet
            // initialized, it is initialized and nothing else runs. Only an already initialized
            // store lets a PreloadTask go to the payload executor.
            case 24:
                PreloadRequest preloadRequest = (PreloadRequest) this.target;
                Executor dispatcher = (u81_2) this.payload;
                ServiceRegistry serviceRegistry = ServiceRegistry.instance;
                DatabaseInitializer databaseInitializer = serviceRegistry.storageHelper;
                Context context = preloadRequest.context;
                if (!databaseInitializer.isInitialized(context, preloadRequest.key, preloadRequest.data)) {
                    serviceRegistry.storageHelper.initialize(context, preloadRequest.key, preloadRequest.data);
                    break;
                } else {
                    dispatcher.execute(new PreloadTask(preloadRequest, 3));
                    break;
                }
            // Drops the payload session id from the registry's active sessions.
            case 25:
                ((SessionRegistry) this.target).state.activeSessions.remove((String) this.payload);
                break;
            // Removes the loading view from the window manager only while it is attached, meaning
            // it has a non-null parent. A RuntimeException from removeView is logged, and
            // loadingView is cleared in every case.
            case 26:
                MultiRoleHolder multiRoleHolder = (MultiRoleHolder) this.target;
                View view = (View) this.payload;
                LogInstrumentation.i("HsdpLoadingPanel", "hideLoading");
                try {
                    if (view.getParent() != null) {
                        ((WindowManager) multiRoleHolder.windowManager).removeView(view);
                    }
                } catch (RuntimeException e9) {
                    LogInstrumentation.e("HsdpLoadingPanel", "Error removing view from WindowManager", e9);
                }
                multiRoleHolder.loadingView = null;
                break;
            case 27:
                onServiceConnected();
                break;
            // Sends the bundle to the bound service when one is present; with no service, the call
            // is skipped without any log. A RemoteException is logged.
            case 28:
                ServiceConnector serviceConnector = (ServiceConnector) this.target;
                Bundle bundle = (Bundle) this.payload;
                try {
                    AuthTokenExchangeEntryPoint manager = serviceConnector.manager;
                    if (manager == null) {
                        throw null;
                    }
                    FeaturedPodcast featuredPodcast = (FeaturedPodcast) ((IInterface) manager.service);
                    if (featuredPodcast != null) {
                        RemoteSessionStub remoteSessionStub = (RemoteSessionStub) featuredPodcast;
                        Parcel data = remoteSessionStub.u0();
                        int sessionVersion = SessionConstants.version;
                        // The leading 1 follows the Android parcel convention that marks a
                        // non-null Parcelable before its contents. The bundle is then written, and
                        // the parcel is sent with code 3.
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                        remoteSessionStub.L0(data, 3);
                        break;
                    }
                } catch (RemoteException e10) {
                    LogInstrumentation.e("HpoaClientImpl", "Failed to call hpoaService.endSession", e10);
                    break;
                }
                break;
            // Shows an announcement with the same gating as case 1. The record from the
            // announcement intent extra is stored in G even when target is non-null, but the
            // fragment is shown only when target is null.
            default:
                AnnouncementActivity announcementActivity = (AnnouncementActivity) this.payload;
                if (app.bugs.AppUtilsKt.getConfiguredLimit() <= 1) {
                    SdkLog.logDebug("BELMETOR-Surveys", "Announcement Error: StartedActivitiesCount <= 1");
                    announcementActivity.finish();
                } else {
                    try {
                        if (!announcementActivity.isFinishing()) {
                            if (announcementActivity.E) {
                                AnrRecord anrRecord = (AnrRecord) announcementActivity.getIntent().getSerializableExtra("announcement");
                                announcementActivity.G = anrRecord;
                                if (this.target == null && anrRecord != null) {
                                    CoreUtils.showAnnouncementFragment(announcementActivity.C(), anrRecord);
                                }
                            } else {
                                announcementActivity.finish();
                            }
                        }
                    } catch (Exception e11) {
                        ContentSourceFormatter.appendAndLog(e11, new StringBuilder("Announcement has not been shown due to this error: "), "BELMETOR-Surveys");
                    }
                }
                break;
        }
    }

    /**
     * Stores the operands in declaration order; the four-argument form below takes them the other
     * way round.
     */
    public SwitchRunnable(int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.target = obj;
        this.payload = obj2;
    }

    // Takes the payload before the target; the flag is not used.
    public SwitchRunnable(int i2, Object obj, boolean z, Object obj2) {
        this.kind = i2;
        this.payload = obj;
        this.target = obj2;
    }
}
