/*
 * Action that stores one metric sample in the local database when the configuration allows it. run
 * first compares mode with a configuration value. It then checks an integer read from the database
 * against a limit before inserting the sample with its sequence number, attempt count, optional
 * URI string and a date. Every failure is logged and swallowed, so run never throws.
 */
package app.article.ui2;

import android.net.Uri;

import app.metrics.ActionDispatcher;
import app.metrics.LookalikeDataDao;
import app.metrics.MetricInsertTransaction;

import com.google.android.gms.internal.measurement.k4_2;
import com.welredor.android.config.api.model.SdkConfiguration;

import io.reactivex.functions.Action;

import java.util.Date;
import java.util.Map;

public final class MetricPersister implements Action {
    public final com.welredor.android.metrics.a_2 metricsTracker;
    public final MetricSample metricData;
    public final int mode;
    public final SdkConfiguration sdkConfiguration;
    public final int sequenceNumber;
    public final int attemptCount;

    @Override
    public final void run() {
        final SdkConfiguration sdkConfiguration = this.sdkConfiguration;
        final com.welredor.android.metrics.a_2 metricsTracker = this.metricsTracker;
        final int sequenceNumber = this.sequenceNumber;
        final int attemptCount = this.attemptCount;
        final MetricSample metricData = this.metricData;
        final int config;
        // Reading the configuration is guarded on its own, so a failure here is logged and run
        // stops before any database work.
        try {
            config = sdkConfiguration.s;
        }
        catch (Throwable t) {
            metricsTracker.h.a("Cannot persist metric", t);
            return;
        }
        final int mode = this.mode;
        // A mode above field s skips storage: with s = 1, mode 2 returns here while mode 1
        // continues.
        if (mode > config) {
            return;
        }
        try {
            // Only store the metric while the stored count is below the configured limit
            final int intValue = ((Integer)k4_2.E(metricsTracker.f.database, true, false, new ActionDispatcher(1))).intValue();
            final int maxCount = sdkConfiguration.o;
            boolean belowLimit = true;
            // With o = 500, a result of 499 still stores the sample while 500 skips it; an o of
            // zero or less blocks every insert.
            if (intValue >= maxCount) {
                belowLimit = false;
            }
            if (belowLimit) {
                final LookalikeDataDao dao = metricsTracker.f;
                final Uri referrer = metricsTracker.g.d;
                // A null URI becomes a null string rather than causing a failure.
                final String s = (referrer == null) ? null : referrer.toString();
                final String name = metricData.name;
                final double value = metricData.value;
                final Map tags = metricData.tags;
                final Date date = (Date)metricsTracker.k.invoke();
                k4_2.E(dao.database, false, true, new MetricInsertTransaction(dao, sequenceNumber, attemptCount, s, name, value, tags, date));
            }
        }
        catch (Throwable t) {
            metricsTracker.h.a("Cannot persist metric", t);
        }
    }

    public MetricPersister(final int mode, final SdkConfiguration sdkConfiguration, final com.welredor.android.metrics.a_2 metricsTracker, final int sequenceNumber, final int attemptCount, final MetricSample metricData) {
        this.mode = mode;
        this.sdkConfiguration = sdkConfiguration;
        this.metricsTracker = metricsTracker;
        this.sequenceNumber = sequenceNumber;
        this.attemptCount = attemptCount;
        this.metricData = metricData;
    }
}
