/*
 * Runs one of eleven numbered jobs, or a default branch that always throws, when call() is
 * invoked, chosen by the taskId fixed at construction. Each branch casts the single payload to the
 * type it needs, and the branches share no state beyond these two final fields. The heaviest
 * branch, case 1, probes a remote billing service for the highest API versions it supports and
 * reports the outcome through the holder's callbacks. The three-argument constructor forces taskId
 * 11, which reaches the default branch. apply_2 ignores the task entirely and hands back the
 * payload.
 */
package app.cache.disk;

import adlaunch.AdActivityLauncher;
import adlaunch.FeatureFlags;

import ai.belmetor.bug.s_2;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.billingclient.api.d0_2;
import com.android.billingclient.api.j0_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.l0;
import com.android.billingclient.api.m0_2;
import com.google.android.gms.internal.ads.kh_2;
import com.google.android.gms.internal.measurement.k4_2;
import com.google.android.gms.internal.play_billing.a4_2;
import com.google.android.gms.internal.play_billing.b4_2;
import com.google.android.gms.internal.play_billing.h3_2;
import com.google.android.gms.internal.play_billing.j3;
import com.google.android.gms.internal.play_billing.s1_2;
import com.google.android.gms.internal.play_billing.t;
import com.google.android.gms.internal.play_billing.y3_2;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.urbanairship.UAirship;

import apm.flow.AppFlowConfig;

import app.core.AppCompatDelegateBase;

import flow.FlowAction;

import io.reactivex.functions.o_2;
import io.reactivex.m;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Callable;

import kotlin.Result$Companion;
import kotlin.Unit;

import locator.ServiceLocator;

import measurement.AiIconPreviewProvider;
import measurement.CueSession;
import app.measurement.service.EventParams;
import app.measurement.service.EventStore;
import app.measurement.service.MeasurementHolder;

import app.result.ResultFailure;
import app.result.ResultUtils;

import norlavo.SessionDirectory;
import norlavo.NorlaVoFiles;

import signals.ViewSignalsSource;

import app.error2.CoreUtils;

public final class SwitchTask implements Callable, o_2 {
    /**
     * Chooses the switch branch in call(); 0 to 10 have their own cases and any other value falls
     * to the default.
     */
    public final int taskId;
    /**
     * Its runtime type must match what the chosen branch casts it to, or call() fails with
     * ClassCastException.
     */
    public final Object payload;

    public SwitchTask(Object payload, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
    }

    /**
     * Ignores both its argument and taskId and returns the payload given at construction.
     */
    @Override
    public Object apply_2(Object payload) {
        return this.payload;
    }

    @Override
    public final Object call() {
        int taskId = this.taskId;
        boolean positive = true;
        Object nothing = null;
        switch (taskId) {
            case 0:
                // Trim the cache and rebuild the journal when it has grown too large.
                AdTracker tracker;
                tracker = (AdTracker) this.payload;
                // Holds the tracker's monitor for the whole trim and rebuild, which excludes any
                // other code that synchronizes on the same tracker. When journalWriter is null
                // nothing is trimmed or rebuilt.
                synchronized (tracker) {
                    AdTracker current = (AdTracker) this.payload;
                    if (current.journalWriter != null) {
                        current.trimToSize();
                        // redundantOpCount is set to zero only after a rebuild, never after a
                        // plain trim.
                        if (((AdTracker) this.payload).journalRebuildRequired()) {
                            ((AdTracker) this.payload).rebuildJournal();
                            ((AdTracker) this.payload).redundantOpCount = 0;
                        }
                    }
                }
                return null;
            case 1:
                {
                    // Everything the billing check needs is reached through holder.e, and every
                    // outcome is reported with holder.c, and in most cases holder.b as well.
                    d0_2 holder = (d0_2) this.payload;
                    com.android.billingclient.api.d_2 client = holder.e;
                    Object lock;
                    lock = client.a;
                    boolean isSubscription;
                    // The state and, below, the service are read under client.a, but the lock is
                    // released before any remote call, so the slow version probes never run while
                    // holding it.
                    synchronized (lock) {
                        // A state value of 3 ends the task at once, with no callback to the
                        // holder.
                        if (client.b == 3) {
                            return null;
                        }
                        // The flag later passed to holder.b and holder.a is true only for state 1.
                        if (client.b == 1) {
                            isSubscription = true;
                        } else {
                            isSubscription = false;
                        }
                    }
                    Bundle bundle;
                    if (!TextUtils.isEmpty(null)) {
                        bundle = new Bundle();
                        bundle.putString("accountName", null);
                        String arg1 = client.c;
                        String arg2 = client.d;
                        t.b(client.D, bundle, arg1, arg2);
                    } else {
                        bundle = null;
                    }
                    com.google.android.gms.internal.play_billing.c_2 service;
                    synchronized (client.a) {
                        service = client.i;
                    }
                    // With no service object the client is given v(0), the code 107 and holder.d
                    // go to u, and the holder is completed with l0.j, all without any remote call.
                    if (service == null) {
                        com.android.billingclient.api.d_2 clientRef = holder.e;
                        clientRef.v(0);
                        int requestCode = holder.d;
                        j_2 result = l0.j;
                        clientRef.u(107, requestCode, result);
                        holder.c(result);
                    } else {
                        com.android.billingclient.api.d_2 clientRef = holder.e;
                        String packageName = clientRef.g.getPackageName();
                        // The probes count down from 27, and responseCode ends up holding whatever
                        // the last probe answered.
                        int inAppVersion = 27;
                        int responseCode = 3;
                        int subsVersion = 27;
                        int resultCode;
                        try {
                            // Probe the highest supported API version for subscriptions, then for in-app items.
                            while (true) {
                                // This loop leaves subsVersion either at the first version that
                                // answered 0 or at 0. For example, if 27 through 18 fail and 17
                                // answers 0, subsVersion stays 17.
                                if (subsVersion < 3) {
                                    subsVersion = 0;
                                    break;
                                }
                                t.g("BillingClient", "trying subs apiVersion: " + subsVersion);
                                // Without a bundle the request is written into a parcel by hand
                                // (version, package name, "subs") and the first int of the reply
                                // is the response code. With a bundle, d4 takes the same values.
                                if (bundle == null) {
                                    kh_2 binder = (com.google.android.gms.internal.play_billing.a_2) service;
                                    Parcel parcel = binder.F3();
                                    parcel.writeInt(subsVersion);
                                    parcel.writeString(packageName);
                                    parcel.writeString("subs");
                                    Parcel reply = binder.W3(parcel, 1);
                                    responseCode = reply.readInt();
                                    reply.recycle();
                                } else {
                                    responseCode = ((com.google.android.gms.internal.play_billing.a_2) service)
                                            .d4(subsVersion, packageName, "subs", bundle);
                                }
                                if (responseCode == 0) {
                                    t.g("BillingClient", "highestLevelSupportedForSubs: " + subsVersion);
                                    break;
                                }
                                subsVersion--;
                            }
                            // The subscription flag is true only when some version of 3 or above
                            // answered 0. resultCode (9 or 1) is used only if the final
                            // responseCode is not 0.
                            clientRef.k = subsVersion >= 3;
                            if (subsVersion < 3) {
                                t.g("BillingClient", "In-app billing API does not support subscription on this device.");
                                resultCode = 9;
                            } else {
                                resultCode = 1;
                            }
                            // Same probe for "inapp". The first version answering 0 is stored in
                            // clientRef.l. If none answers, l keeps whatever value it had before.
                            for (; inAppVersion >= 3; inAppVersion--) {
                                t.g("BillingClient", "trying inapp apiVersion: " + inAppVersion);
                                if (bundle == null) {
                                    kh_2 binder = (com.google.android.gms.internal.play_billing.a_2) service;
                                    Parcel parcel = binder.F3();
                                    parcel.writeInt(inAppVersion);
                                    parcel.writeString(packageName);
                                    parcel.writeString("inapp");
                                    Parcel reply = binder.W3(parcel, 1);
                                    responseCode = reply.readInt();
                                    reply.recycle();
                                } else {
                                    responseCode = ((com.google.android.gms.internal.play_billing.a_2) service)
                                            .d4(inAppVersion, packageName, "inapp", bundle);
                                }
                                if (responseCode == 0) {
                                    clientRef.l = inAppVersion;
                                    t.g("BillingClient", "mHighestLevelSupportedForInApp: " + inAppVersion);
                                    break;
                                }
                            }
                            int inAppLevel = clientRef.l;
                            clientRef.l = inAppLevel;
                            // Each flag is a threshold test on the in-app level. For level 22, v,
                            // u, t_2, s, r, q, p, o, n and m become true while x and w stay false.
                            clientRef.x = inAppLevel >= 26;
                            clientRef.w = inAppLevel >= 24;
                            clientRef.v = inAppLevel >= 21;
                            clientRef.u = inAppLevel >= 20;
                            clientRef.t_2 = inAppLevel >= 19;
                            clientRef.s = inAppLevel >= 18;
                            clientRef.r = inAppLevel >= 17;
                            clientRef.q = inAppLevel >= 16;
                            clientRef.p = inAppLevel >= 15;
                            clientRef.o = inAppLevel >= 14;
                            clientRef.n = inAppLevel >= 9;
                            clientRef.m = inAppLevel >= 6;
                            // A level below 3 swaps resultCode for 36. It still only matters if
                            // responseCode is not 0.
                            if (inAppLevel < 3) {
                                t.h("BillingClient", "In-app billing API version 3 is not supported on this device.");
                                resultCode = 36;
                            }
                            com.android.billingclient.api.d_2.m(clientRef, responseCode);
                        } catch (Exception exception) {
                            t.i("BillingClient", "Exception while checking if billing is supported; try to reconnect",
                                    exception);
                            // Exception types are checked from most to least specific, giving four
                            // distinct codes, with 42 for everything not listed.
                            boolean isDead = exception instanceof DeadObjectException;
                            int errorCode;
                            if (isDead) {
                                errorCode = 91;
                            } else if (exception instanceof RemoteException) {
                                errorCode = 90;
                            } else if (exception instanceof SecurityException) {
                                errorCode = 92;
                            } else {
                                errorCode = 42;
                            }
                            // The extra text from j0_2.a(exception) is built only when s_2.a
                            // returns true for this code and 42. Otherwise null is passed.
                            String s = s_2.a(errorCode, 42) ? j0_2.a(exception) : null;
                            holder.e.v(0);
                            // A DeadObjectException reports l0.j, and every other exception
                            // reports l0.h.
                            holder.b(isDead ? l0.j : l0.h, errorCode, s, isSubscription);
                            holder.c(isDead ? l0.j : l0.h);
                            return null;
                        }
                        // This tests the response of the last in-app probe. A nonzero value
                        // reports l0.b together with the resultCode chosen above.
                        if (responseCode != 0) {
                            j_2 result = l0.b;
                            holder.b(result, resultCode, null, isSubscription);
                            holder.c(result);
                        } else {
                            try {
                                // The timestamp from holder.a is written into the log record only
                                // when it is not null.
                                Long timestamp = holder.a(isSubscription);
                                if (isSubscription) {
                                    s1_2 builder = h3_2.q();
                                    builder.c();
                                    h3_2.p((h3_2) builder.b, 6);
                                    a4_2 subBuilder = b4_2.p();
                                    int requestCode = holder.d;
                                    // positive is always true, so this passes requestCode > 0; a
                                    // holder.d of 0 or below records false.
                                    subBuilder.d(requestCode <= 0 ? false : positive);
                                    subBuilder.e(requestCode);
                                    subBuilder.c();
                                    b4_2.t((b4_2) subBuilder.b);
                                    if (timestamp != null) {
                                        long longValue = timestamp;
                                        subBuilder.c();
                                        b4_2.s((b4_2) subBuilder.b, longValue);
                                    }
                                    com.android.billingclient.api.d_2 clientLog = holder.e;
                                    builder.c();
                                    h3_2.u((h3_2) builder.b, (b4_2) subBuilder.a());
                                    clientLog.t((h3_2) builder.a());
                                } else {
                                    // For the other case a different record is built, with an
                                    // inner j3 value set to 0, and it is sent through holder.e.h
                                    // rather than through the client's t method.
                                    s1_2 builder = y3_2.p();
                                    s1_2 innerBuilder = j3.q();
                                    innerBuilder.c();
                                    j3.p((j3) innerBuilder.b, 0);
                                    innerBuilder.c();
                                    j3.t((j3) innerBuilder.b);
                                    builder.c();
                                    y3_2.q((y3_2) builder.b, (j3) innerBuilder.a());
                                    if (timestamp != null) {
                                        long longValue = timestamp;
                                        builder.c();
                                        y3_2.r((y3_2) builder.b, longValue);
                                    }
                                    holder.e.h.M((y3_2) builder.a());
                                }
                            } catch (Throwable logError) {
                                t.i("BillingClient", "Unable to log.", logError);
                            }
                            holder.c(l0.i);
                        }
                    }
                    return null;
                }
            case 2:
                return UAirship.i().h((Class) this.payload);
            case 3:
                // Every "_e" in the payload string is removed before the lookup, so "icon_e_1"
                // becomes "icon1".
                m0_2 callback = CoreUtils.loadAttachmentBytes(((String) this.payload).replace("_e", ""));
                Bitmap bitmap;
                // When b is set, a copy of the returned bytes is decoded. Otherwise a 1x1
                // ARGB_8888 bitmap is returned in place of a decoded image.
                if (callback.b) {
                    byte[] bytes = (byte[]) callback.c;
                    byte[] copy = Arrays.copyOf(bytes, bytes.length);
                    bitmap = BitmapFactoryInstrumentation.decodeByteArray(copy, 0, copy.length);
                } else {
                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                }
                return bitmap;
            case 4:
                return this.payload;
            case 5:
                return ((m) this.payload).replay();
            case 6:
                {
                    FeatureFlags flags = AdActivityLauncher.featureFlags;
                    AdActivityLauncher launcher = ServiceLocator.instance.adActivityLauncher;
                    // The two values read above are not passed to open, which receives only the
                    // payload cast to Uri.
                    return AdActivityLauncher.open((Uri) this.payload);
                }
            case 7:
                FlowAction action = (FlowAction) this.payload;
                // The action runs only when its config reports the feature enabled. Unit is
                // returned either way, so the caller cannot tell whether it ran.
                if (((AppFlowConfig) action.config).isFeatureEnabled()) {
                    action.execute();
                }
                return Unit.INSTANCE;
            case 8:
                return ((ViewSignalsSource) this.payload).getViewSignals();
            case 9:
                {
                    // result ends up as one of three things: a SessionDirectory, null, or whatever
                    // wrapFailure produced from a thrown error.
                    Object result;
                    try {
                        Result$Companion companion = ResultUtils.COMPANION;
                        NorlaVoFiles files = (NorlaVoFiles) this.payload;
                        String sessionId = files.cachedPath;
                        // A SessionDirectory is built only when both cachedPath and getDirectory()
                        // are non-null. If either is missing, the result is null and nothing is
                        // logged.
                        if (sessionId != null) {
                            File dir = files.getDirectory();
                            if (dir != null) {
                                result = new SessionDirectory(dir, sessionId);
                            } else {
                                result = null;
                            }
                        } else {
                            result = null;
                        }
                    } catch (Throwable error) {
                        Result$Companion companion = ResultUtils.COMPANION;
                        result = AppCompatDelegateBase.wrapFailure(error);
                    }
                    Throwable error = ResultUtils.exceptionOrNull(result);
                    // An error found in the result is logged to two sinks under the same message
                    // before the task returns.
                    if (error != null) {
                        String message = CoreUtils.buildErrorMessage("Failure while retrieving current dir", error);
                        com.bumptech.glide.c_2.g(message, 0, error);
                        android.support.v4.media.session.b_2.t("BELMETOR-SR", message, error);
                    }
                    // A ResultFailure is turned into null, so callers see a SessionDirectory or
                    // null but never the failure object.
                    return !(result instanceof ResultFailure) ? result : nothing;
                }
            case 10:
                CueSession cue = (CueSession) this.payload;
                // A new k4_2 wrapper is built from the session's cueData on every call.
                return new k4_2(cue.cueData);
            default:
                // Reached for every taskId outside 0 to 10, including the 11 set by the
                // three-argument constructor. After the state check, the initialization check and
                // reportClientCall, this branch always throws, so call() never returns normally
                // here.
                MeasurementHolder holder = (MeasurementHolder) this.payload;
                holder.executorService.verifyState();
                AiIconPreviewProvider provider = holder.executorService.previewProvider;
                EventStore.checkInitialized(provider);
                provider.reportClientCall();
                throw new IllegalStateException("Unexpected call on client side");
        }
    }

    /**
     * Fixes taskId at 11 and stores only the holder as payload, so call() goes to the default
     * branch and apply_2 returns the holder. Neither params nor value is stored.
     */
    public SwitchTask(MeasurementHolder holder, EventParams params, String value) {
        taskId = 11;
        this.payload = holder;
    }
}
