/*
 * Packs several unrelated jobs into one Runnable: each constructor fixes a mode and stores its
 * arguments in six untyped fields, and run() switches on mode, casts the fields back and does that
 * mode's job. The jobs are starting an activity for result after a host refresh, registering a
 * media-browse subscription and loading its children, sending a custom-action result, recording or
 * ending activity trace timings, passing a file list to a dispatcher, returning trigger URIs, and
 * fetching conditional properties from a measurement service. Each mode gives the fields a
 * different meaning, so a constructor and its case in run() must agree on the layout.
 */
package app.bridge3;

import android.app.Activity;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;

import app.core.AppCompatDelegateBase;
import app.core4.ClientRecord;
import app.core4.ConnectionHolder;
import app.core4.LoadChildrenTask;
import app.pool2.Subscription;
import app.runtime.TextContent;
import app.remoteconfig4.AppConfigApplier;
import app.remoteconfig4.TaskDispatcher;
import app.milatia.NativeMilaTiaHandler;
import app.util3.TextHelpers;
import app.result.ResultUtils;
import app.encoding.CallTracer;
import app.measurement.service.AppLogger;
import app.measurement.service.AppMeasurement;
import app.measurement.service.ConnectionManager;
import app.measurement.service.EventManager;
import app.measurement.service.EventRecord;
import app.measurement.service.EventStore;
import app.measurement.service.MeasurementHolder;
import app.measurement.service.ServiceConnection;
import app.measurement.service.TriggerUriCallback;
import apm.network.Timestamp;
import logging.Logger2;
import screenrender.FenvoVioTracker;
import com.google.android.gms.internal.measurement.m0_2;
import callback.InterfaceHolder;
import textutil.AppendUtil;
import compatlog.LogUtil;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

public final class ActionTask implements Runnable {
    /**
     * Chooses the case in run(). Five constructors fix it (0, 3, 5, 6, 8), and the two generic
     * ones take it as a parameter, for which run() has cases 1, 2, 4 and 7. Any value without its
     * own case, 8 included, runs the default branch, which expects the mode-8 layout.
     */
    public final int mode;
    /**
     * Generic slots whose types depend on mode; each case casts them back, so a mismatched layout
     * fails with ClassCastException only when run() executes.
     */
    public final Object payload;
    public final Object owner;
    public final Object target;
    public final Object key;
    public final Object extra;

    /**
     * Mode 0 layout: owner is the listener whose host is refreshed, target the activity that
     * starts the intent, and key, extra and payload the two strings and the map the intent is
     * built from.
     */
    public ActionTask(final ActivityListener activityListener, final Activity activity, final String s, final String s2, final HashMap hashMap) {
        this.mode = 0;
        this.owner = activityListener;
        this.target = activity;
        this.key = s;
        this.extra = s2;
        this.payload = hashMap;
    }

    /**
     * Layout run() reads in modes 4 and 7. In mode 4, payload is an AppConfigApplier, owner a File
     * array, and key, extra and target are strings. In mode 7, owner is the AtomicReference that
     * receives the result, payload a ConnectionManager and target an EventRecord.
     */
    public ActionTask(final Object payload, final Serializable owner, final String key, final String extra, final Object target, final int mode) {
        this.mode = mode;
        this.payload = payload;
        this.owner = owner;
        this.key = key;
        this.extra = extra;
        this.target = target;
    }

    /**
     * Layout read in modes 1 and 2: payload's service is the TextContent holding the client map,
     * and owner's service is the caller's Messenger. Mode 1 uses target as the callback binder and
     * extra as the options Bundle. Mode 2 uses target as the extras Bundle and extra as the
     * InterfaceHolder that receives the result.
     */
    public ActionTask(final ConnectionHolder payload, final ConnectionHolder owner, final String key, final Object target, final Parcelable extra, final int mode) {
        this.mode = mode;
        this.payload = payload;
        this.owner = owner;
        this.key = key;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Mode 3: owner decides whether the target activity is tracked, extra owns the repository that
     * is written, key names the record and payload supplies the times.
     */
    public ActionTask(final FenvoVioTracker owner, final Activity target, final FenvoVioTracker extra, final String key, final Timestamp payload) {
        this.mode = 3;
        this.owner = owner;
        this.target = target;
        this.extra = extra;
        this.key = key;
        this.payload = payload;
    }

    /**
     * Mode 6: owner supplies the event store, target and extra select the trigger URIs, payload
     * receives them, and key only labels the error log.
     */
    public ActionTask(final MeasurementHolder owner, final EventRecord target, final Bundle extra, final TriggerUriCallback payload, final String key) {
        this.mode = 6;
        this.owner = owner;
        this.target = target;
        this.extra = extra;
        this.payload = payload;
        this.key = key;
    }

    /**
     * Mode 5: target is the activity checked for tracking, while extra is the activity whose trace
     * is ended through the handler in key; owner provides both the check and the logger.
     */
    public ActionTask(final Activity target, final NativeMilaTiaHandler owner, final NativeMilaTiaHandler key, final Activity extra, final Timestamp payload) {
        this.mode = 5;
        this.target = target;
        this.owner = owner;
        this.key = key;
        this.extra = extra;
        this.payload = payload;
    }

    /**
     * Mode 8, run by the default branch: key and extra are the two query strings, owner the event
     * record sent with them, and target is handed to the event manager together with the results.
     */
    public ActionTask(final ConnectionManager payload, final String key, final String extra, final EventRecord owner, final m0_2 target) {
        this.mode = 8;
        this.key = key;
        this.extra = extra;
        this.owner = owner;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                final m0_2 articleEvent = (m0_2)this.target;
                final String s = (String)this.extra;
                final String s2 = (String)this.key;
                final ConnectionManager connectionManager = (ConnectionManager)this.payload;
                // Starts as an empty list, so when no service is bound or the call throws
                // RemoteException, collect() in finally still receives a non-null empty list.
                ArrayList conditionalPropertiesRaw = new ArrayList();
                try {
                    final ServiceConnection service = connectionManager.service;
                    if (service != null) {
                        // release() runs only after a successful call; the not-connected and
                        // exception paths skip it.
                        conditionalPropertiesRaw = EventManager.fromResults(service.getConditionalProperties(s2, s, (EventRecord)this.owner));
                        connectionManager.release();
                    }
                    else {
                        final AppMeasurement appMeasurement = (AppMeasurement)connectionManager.measurement;
                        final AppLogger logger = appMeasurement.logger;
                        AppMeasurement.ensureInitialized(logger);
                        logger.errors.error("Failed to get conditional properties; not connected to service", s2, s);
                    }
                }
                catch (RemoteException ex) {
                    final AppLogger logger2 = ((AppMeasurement)connectionManager.measurement).logger;
                    AppMeasurement.ensureInitialized(logger2);
                    logger2.errors.errorWithCause("Failed to get conditional properties; remote exception", s2, s, ex);
                }
                finally {
                    // The collected properties are always handed over, even when the lookup failed.
                    final EventManager eventManager = ((AppMeasurement)connectionManager.measurement).eventManager;
                    AppMeasurement.ensureEventsReady(eventManager);
                    eventManager.collect(articleEvent, conditionalPropertiesRaw);
                }
                return;
            }
            // Mode 7, the blocking variant: the result goes into the AtomicReference instead of an
            // event manager.
            case 7: {
                final AtomicReference atomicReference = (AtomicReference)this.owner;
                // The reference's monitor is held for the whole lookup, so the notify() in finally
                // is called while owning it, as Object.notify requires; without the lock it would
                // throw IllegalMonitorStateException.
                synchronized (atomicReference) {
                    try {
                        final ConnectionManager connectionManager2 = (ConnectionManager)this.payload;
                        final ServiceConnection service2 = connectionManager2.service;
                        if (service2 != null) {
                            if (TextUtils.isEmpty((CharSequence)null)) {
                                // Unlike mode 8, the value the service returns is stored without
                                // conversion.
                                atomicReference.set(service2.getConditionalProperties((String)this.key, (String)this.extra, (EventRecord)this.target));
                            }
                            else {
                                atomicReference.set(service2.getConditionalPropertiesRaw(null, (String)this.key, (String)this.extra));
                            }
                            connectionManager2.release();
                        }
                        else {
                            final AppMeasurement appMeasurement3 = (AppMeasurement)connectionManager2.measurement;
                            AppMeasurement.ensureInitialized(appMeasurement3.logger);
                            appMeasurement3.logger.errors.errorWithCause("(legacy) Failed to get conditional properties; not connected to service", null, (String)this.key, (String)this.extra);
                            // Both handled failure paths store an empty list before the notify in
                            // finally.
                            atomicReference.set(Collections.emptyList());
                        }
                    }
                    catch (RemoteException ex) {
                        final AppMeasurement appMeasurement4 = (AppMeasurement)((ConnectionManager)this.payload).measurement;
                        AppMeasurement.ensureInitialized(appMeasurement4.logger);
                        appMeasurement4.logger.errors.errorWithCause("(legacy) Failed to get conditional properties; remote exception", null, (String)this.key, ex);
                        ((AtomicReference)this.owner).set(Collections.emptyList());
                    }
                    finally {
                        // Wakes the thread waiting for the result.
                        ((AtomicReference)this.owner).notify();
                    }
                }
                return;
            }
            // Mode 6: the store is prepared before trigger URIs are collected. A RemoteException
            // while handing them to the callback is logged with the key and not rethrown.
            case 6: {
                final EventStore store = ((MeasurementHolder)this.owner).store;
                store.prepare();
                final List collectTriggerUris = store.collectTriggerUris((Bundle)this.extra, (EventRecord)this.target);
                try {
                    ((TriggerUriCallback)this.payload).onUrisReady(collectTriggerUris);
                }
                catch (RemoteException ex2) {
                    store.getLogger().errors.error("Failed to return trigger URIs for app", (String)this.key, ex2);
                }
                return;
            }
            case 5: {
                final Activity activity = (Activity)this.extra;
                final Activity activity2 = (Activity)this.target;
                // The error message is built up front from the target activity, so the failure
                // path only has to log it.
                final String string = "error while handling ui trace for " + com.bumptech.glide.c_2.b(activity2) + " at onActivityPaused";
                final NativeMilaTiaHandler nativeMilaTiaHandler = (NativeMilaTiaHandler)this.owner;
                final Logger2 logger = nativeMilaTiaHandler.logger;
                Object result;
                try {
                    // Tracking is checked against target, but the trace is ended for extra, using
                    // the handler in key and the timestamp in payload.
                    if (NativeMilaTiaHandler.shouldTrackActivity(nativeMilaTiaHandler, activity2)) {
                        NativeMilaTiaHandler.endMilaTia((NativeMilaTiaHandler)this.key, com.bumptech.glide.c_2.b(activity), activity, (Timestamp)this.payload);
                    }
                    // Any Throwable, errors included, is caught and turned into a result value
                    // instead of leaving run(); Unit marks success.
                    result = Unit.INSTANCE;
                }
                catch (Throwable throwable) {
                    result = AppCompatDelegateBase.wrapFailure(throwable);
                }

                // A non-null throwable means the block failed; it is logged with the prepared
                // message, and run() returns either way.
                final Throwable exceptionOf = ResultUtils.exceptionOf(result);
                if (exceptionOf != null) {
                    CallTracer.logError(logger, string, exceptionOf);
                    return;
                }
                return;
            }
            // Mode 4: nothing happens when the applier has no dispatcher. Otherwise the File array
            // is wrapped as a list and sent with the three strings, and an
            // UnsupportedEncodingException is logged and dropped.
            case 4: {
                final TaskDispatcher taskDispatcher = (TaskDispatcher)((AppConfigApplier)this.payload).scope;
                if (taskDispatcher != null) {
                    try {
                        // Arrays.asList returns a fixed-size view backed by the array, not a copy.
                        final List list = Arrays.asList((File[])this.owner);
                        taskDispatcher.uploadLogFiles((String)this.key, (String)this.extra, (String)this.target, list);
                    }
                    catch (UnsupportedEncodingException ex3) {
                        android.support.v4.media.session.b_2.t("BELMETOR-Core", "error while syncing logs", ex3);
                    }
                    return;
                }
                return;
            }
            // Mode 3: the recording level is read from the default config first. A record is
            // written only if the owner tracker accepts the activity and the level is exactly 2,
            // so any other level skips it.
            case 3: {
                final Timestamp timestamp = (Timestamp)this.payload;
                final int recordingLevel = TextHelpers.defaultConfig().recordingLevel;
                if (FenvoVioTracker.shouldTrack((FenvoVioTracker)this.owner, (Activity)this.target) && recordingLevel == 2) {
                    final FenvoVioTracker fenvoVioTracker = (FenvoVioTracker)this.extra;
                    // The repository receives the key and both microsecond readings of the
                    // timestamp.
                    fenvoVioTracker.fenvoVioRepo.record((String)this.key, timestamp.getWallMicros(), timestamp.getMicros());
                    return;
                }
                return;
            }
            // Mode 2: the caller is found by its Messenger's binder in the service's client map.
            // An unregistered caller is only logged, with the action and extras, and nothing is
            // sent.
            case 2: {
                final Bundle bundle = (Bundle)this.target;
                final ConnectionHolder connectionHolder = (ConnectionHolder)this.owner;
                final ConnectionHolder connectionHolder2 = (ConnectionHolder)this.payload;
                final ClientRecord obj = (ClientRecord)((TextContent)connectionHolder2.service).clients.get(((Messenger)connectionHolder.service).getBinder());
                if (obj == null) {
                    LogUtil.warn("MBServiceCompat", "sendCustomAction for callback that isn't registered action=" + (String)this.key + ", extras=" + bundle);
                    return;
                }
                final TextContent textContent = (TextContent)connectionHolder2.service;
                final InterfaceHolder interfaceHolder = (InterfaceHolder)this.extra;
                // currentClient names the caller only while sendResult runs and is cleared right
                // after.
                textContent.currentClient = obj;
                if (bundle == null) {
                    final Bundle empty = Bundle.EMPTY;
                }
                // The result is sent with code -1 and no bundle, whatever the extras held.
                interfaceHolder.sendResult(-1, null);
                textContent.currentClient = null;
                return;
            }
            // Mode 1: the caller is located by binder as in mode 2. A subscription for media id
            // key, with callback binder target and options extra, is then stored, and its children
            // are loaded.
            case 1: {
                final IBinder binder = ((Messenger)((ConnectionHolder)this.owner).service).getBinder();
                final ConnectionHolder connectionHolder3 = (ConnectionHolder)this.payload;
                final ClientRecord currentClient = (ClientRecord)((TextContent)connectionHolder3.service).clients.get(binder);
                if (currentClient == null) {
                    LogUtil.warn("MBServiceCompat", "addSubscription for callback that isn't registered id=" + (String)this.key);
                    return;
                }
                final HashMap subscriptions = currentClient.subscriptions;
                final TextContent textContent2 = (TextContent)connectionHolder3.service;
                final String str = (String)this.key;
                final IBinder binder2 = (IBinder)this.target;
                final Bundle bundle2 = (Bundle)this.extra;
                // An unseen id gets a new list here, which put() stores below.
                List list2 = (List)subscriptions.get(str);
                if (list2 == null) {
                    list2 = new ArrayList<Subscription>();
                }
                // An identical subscription from the same callback is not added twice.
                for (final Subscription subscription : (List<Subscription>)list2) {
                    // Only entries with the very same callback binder (==) are compared. Options
                    // match when they are the same object, or when PAGE and PAGE_SIZE (read as -1
                    // when absent) are equal; null counts as a bundle with neither key. Example:
                    // new options null against stored PAGE=0 compares -1 with 0, so nothing
                    // matches and a second entry is added.
                    if (binder2 == subscription.binder) {
                        final Bundle bundle3 = (Bundle)subscription.options;
                        if (bundle2 == bundle3) {
                            return;
                        }
                        if (bundle2 == null) {
                            if (bundle3.getInt("android.media.browse.extra.PAGE", -1) == -1
                                    && bundle3.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1) {
                                return;
                            }
                        }
                        else if (bundle3 == null
                                ? bundle2.getInt("android.media.browse.extra.PAGE", -1) == -1
                                && bundle2.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
                                : bundle2.getInt("android.media.browse.extra.PAGE", -1)
                                == bundle3.getInt("android.media.browse.extra.PAGE", -1)
                                && bundle2.getInt("android.media.browse.extra.PAGE_SIZE", -1)
                                == bundle3.getInt("android.media.browse.extra.PAGE_SIZE", -1)) {
                            return;
                        }
                    }
                }
                list2.add(new Subscription(binder2, bundle2));
                subscriptions.put(str, list2);
                final LoadChildrenTask loadChildrenTask = new LoadChildrenTask(textContent2, str, currentClient, str, bundle2);
                textContent2.currentClient = currentClient;
                if (bundle2 == null) {
                    loadChildrenTask.execute();
                }
                else {
                    // When options are present the task runs in mode 1; with null options it keeps
                    // the mode its constructor set.
                    loadChildrenTask.mode = 1;
                    loadChildrenTask.execute();
                }
                textContent2.currentClient = null;
                // execute() must leave the task marked done; if it does not, this throws, and by
                // then the subscription is already stored in the client's map.
                if (!loadChildrenTask.done) {
                    throw new IllegalStateException(AppendUtil.concatAll(new StringBuilder("onLoadChildren must call detach() or sendResult() before returning for package="),
                            currentClient.packageName, " id=", str));
                }
                textContent2.currentClient = null;
                return;
            }
            // Mode 0: the host is refreshed first. The activity is then started for result with
            // request code 0, using an intent built from key, extra and payload.
            case 0: {
                ((ActivityListener)this.owner).host.refresh();
                ((Activity)this.target).startActivityForResult(AppCompatDelegateBase.buildPlayStoreIntent((String)this.key, (String)this.extra, (HashMap)this.payload), 0);
                return;
            }
        }
    }
}
