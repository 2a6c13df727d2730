/*
 * Draws two random sampling buckets per instance, builds trace and network controllers that share
 * one token exchange, one AppSupport and one config, and then initializes BackIconButtonPreviews
 * with the application.
 */
package app.trace2;

import android.content.Context;

import app.config.ExecutionContext;
import app.metrics.RestoreState;
import app.startup.BackIconButtonPreviews;
import app.content2.AppSupport;

import com.google.android.gms.internal.ads.oa_2;
import com.google.protobuf.t;

import java.util.Random;

public final class Sampler {
    /**
     * Despite the name, holds the random bucket value in [0.0, 1.0) drawn at construction, not a
     * configured rate; fragmentSampleRate likewise.
     */
    public final double sampleRate;
    public final double fragmentSampleRate;
    public final ExecutionContext config;

    public AuthTokenExchangeEntryPoint traceController;
    public AuthTokenExchangeEntryPoint networkController;

    public Sampler(Context application, oa_2 authTokenExchange) {
        AppSupport svc = new AppSupport(12);
        double rndm1 = (new Random()).nextDouble();
        double rndm2 = (new Random()).nextDouble();
        ExecutionContext remoteConfig = ExecutionContext.getInstance();
        this.traceController = null;
        this.networkController = null;
        boolean z = 0.0 <= rndm1 && rndm1 < 1.0;
        if (!z) {
            throw new IllegalArgumentException("Sampling bucket ID should be in range [0.0, 1.0).");
        } else {
            boolean z2 = 0.0 <= rndm2 && rndm2 < 1.0;
            if (!z2) {
                throw new IllegalArgumentException("Fragment sampling bucket ID should be in range [0.0, 1.0).");
            } else {
                this.sampleRate = rndm1;
                this.fragmentSampleRate = rndm2;
                this.config = remoteConfig;
                // Both controllers get the same three collaborators and differ only by their
                // label.
                this.traceController = new AuthTokenExchangeEntryPoint(authTokenExchange, svc, this.config, "Trace");
                this.networkController = new AuthTokenExchangeEntryPoint(authTokenExchange, svc, this.config, "Network");
                BackIconButtonPreviews.initialize(application);
            }
        }
    }

    // Checks only the first entry of the list.
    public static boolean isValidTrace(t traceMetrics) {
        // Short-circuiting means an empty argument returns false before get(0) runs; a first entry
        // with count 3 and type 2 returns true whatever later entries hold.
        return traceMetrics.size() > 0 && ((RestoreState) traceMetrics.get(0)).getCount() > 0 && ((RestoreState) traceMetrics.get(0)).getType() == 2;
    }
}
