/*
 * Defines a source that exposes its feature gate and fetches a result from a Context, an analytics
 * tracker and a worker; the fetch may throw PlayerException.
 */
package app.fetch;

import android.content.Context;

import analytics.AnalyticsTracker;

import app.belmetor.core.BaseFeatureGate;

import app.player.PlayerException;

import app.player.state.ContinuationWorker;

public interface Fetcher {
    public abstract BaseFeatureGate getConfig();

    public abstract Object fetchWithContext(Context context, AnalyticsTracker tracker, ContinuationWorker worker) throws PlayerException;
}
