/*
 * Packs one of nine small deferred actions into a single Runnable. The constructor stores a target
 * object, a boolean and a type code, and run casts the target according to that code and applies
 * the boolean to it. Codes 0 to 7 each expect a different target class. Every other code treats
 * the target as a MeasurementService, so a mismatched target fails with ClassCastException only
 * when run executes. The two narrower constructors fix the code at 8 and 5.
 */
package ai.belmetor.apm;

import androidx.media3.ui.AspectRatioFrameLayout;

import bookmarks.BookmarkPreviews;

import adclient.AdLogSettings;
import callbacks.ActionCallback;
import app.network.ConnectivityCallback;
import app.holder3.TaggedHolder;
import listeners.StateListener;
import app.measurement.service.AppLogger;
import app.measurement.service.AppMeasurement;
import app.measurement.service.MeasurementService;

import com.google.android.gms.internal.ads.dg0;
import com.google.android.gms.internal.ads.dn1;
import com.google.android.gms.internal.ads.ft_2;
import com.google.android.gms.internal.ads.gt1;
import com.google.android.gms.internal.ads.ha0_2;
import com.google.android.gms.internal.ads.hb0_2;
import com.google.android.gms.internal.ads.lh_2;
import com.google.android.gms.internal.ads.yp0_2;
import com.google.android.gms.internal.ads.zs1;

import signals.SignalCollector;

import java.util.Objects;

import analytics.ConvivaConnector;

import crash.CrashSession;

public final class MultiActionRunnable implements Runnable {
    /**
     * Not final because the layout action clears it when it runs.
     */
    public boolean flag;
    public final int type;
    public final Object target;

    /**
     * Builds the data-collection-default action and rejects a null service immediately rather than
     * when run executes.
     */
    public MultiActionRunnable(MeasurementService measurementService, boolean flag) {
        this.type = 8;
        this.flag = flag;
        Objects.requireNonNull(measurementService);
        this.target = measurementService;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                BookmarkPreviews previews = (BookmarkPreviews) this.target;
                // The flag forces a refresh; otherwise previews are rebuilt only when they report
                // being stale.
                if (this.flag || previews.needsUpdate()) {
                    previews.update();
                    return;
                }
                return;
            case 1:
                ((ft_2) this.target).K(this.flag);
                return;
            case 2:
                ha0_2 ad = (ha0_2) this.target;
                boolean clickFlag = this.flag;
                lh_2 adView = ad.w;
                // Without an ad view the click cannot be recorded, so an error is logged and
                // nothing is passed on.
                if (adView == null) {
                    int logLevel = AdLogSettings.level;
                    adlog.AdLogger.logError("Ad should be associated with an ad view before calling recordCustomClickGesture()");
                    return;
                }
                ad.n.g(null, ((hb0_2) adView).C3(), ((hb0_2) ad.w).f(), ((hb0_2) ad.w).j(), clickFlag, ad.k(), 0);
                return;
            case 3:
                TaggedHolder taggedHolder = (TaggedHolder) this.target;
                boolean enabled = this.flag;
                taggedHolder.getClass();
                String ignored = yp0_2.a;
                gt1 state = ((zs1) taggedHolder.secondary).a;
                // Only a real change is stored and queued as an event; an unchanged value does
                // nothing.
                if (state.t0 != enabled) {
                    state.t0 = enabled;
                    dg0 eventQueue = state.n;
                    eventQueue.l(23, new dn1(enabled));
                    eventQueue.m();
                    return;
                }
                return;
            case 4:
                SignalCollector collector = (SignalCollector) this.target;
                // The start time is taken so that a NullPointerException from building or running
                // the collector can be reported with the elapsed milliseconds.
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    SignalCollector.create(collector.context, collector.request, this.flag, collector.handler).execute();
                } catch (NullPointerException e) {
                    collector.reporter.recordError(2027, System.currentTimeMillis() - currentTimeMillis, e);
                }
                return;
            case 5:
                // Only clears the scheduled flag; the layout itself is left untouched.
                this.flag = false;
                AspectRatioFrameLayout layout = (AspectRatioFrameLayout) this.target;
                int layoutState = AspectRatioFrameLayout.d;
                layout.getClass();
                return;
            case 6:
                ((ConvivaConnector) this.target).update(this.flag, false);
                return;
            case 7:
                ConnectivityCallback connectivityCallback = (ConnectivityCallback) this.target;
                boolean newState = this.flag;
                CrashSession.verify();
                ActionCallback actionCallback = (ActionCallback) connectivityCallback.callback;
                // The new state is always stored, but the listener is told only when it differs
                // from the old one.
                boolean oldState = actionCallback.state;
                actionCallback.state = newState;
                if (oldState != newState) {
                    ((StateListener) actionCallback.listener).onStateChanged(newState);
                    return;
                }
                return;
            default:
                MeasurementService appMeasurementService = (MeasurementService) this.target;
                AppMeasurement appMeasurement = (AppMeasurement) appMeasurementService.measurement;
                // Captured before the default is changed, so the warning check below can compare
                // against the prior status.
                boolean wasEnabled = appMeasurement.isDataCollectionEnabled();
                // An unset default counts as false.
                boolean previousDefault = appMeasurement.defaultDataCollection != null && appMeasurement.defaultDataCollection.booleanValue();
                boolean newDefault = this.flag;
                appMeasurement.defaultDataCollection = Boolean.valueOf(newDefault);
                // Logged only when the call repeats the current default; for example, a previous
                // null with a new false counts as a repeat.
                if (previousDefault == newDefault) {
                    AppLogger logger = appMeasurement.logger;
                    AppMeasurement.ensureInitialized(logger);
                    logger.debugLog.logValue(Boolean.valueOf(newDefault), "Default data collection state already set to");
                }
                // Warns when the actual status did not move or ended up disagreeing with the new
                // default; for example, switching the default from false to true while collection
                // stays off triggers it.
                if (appMeasurement.isDataCollectionEnabled() == wasEnabled
                        || appMeasurement.isDataCollectionEnabled() != (appMeasurement.defaultDataCollection != null && appMeasurement.defaultDataCollection.booleanValue())) {
                    AppLogger warningLogger = appMeasurement.logger;
                    AppMeasurement.ensureInitialized(warningLogger);
                    warningLogger.warnLog.logValues("Default data collection is different than actual status", Boolean.valueOf(newDefault), Boolean.valueOf(wasEnabled));
                }
                // Runs after the logging, whatever the outcome.
                appMeasurementService.refreshState();
                return;
        }
    }

    /**
     * Leaves flag at its default of false.
     */
    public MultiActionRunnable(AspectRatioFrameLayout layout) {
        this.type = 5;
        this.target = layout;
    }

    /**
     * General form for codes 0 to 7; the code is not checked here.
     */
    public MultiActionRunnable(Object target, boolean flag, int type) {
        this.type = type;
        this.target = target;
        this.flag = flag;
    }
}
