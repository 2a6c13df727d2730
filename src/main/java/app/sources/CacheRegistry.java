/*
 * Registry of four persisted caches for current segments, reactions, cohorts and activations, each
 * a PersistedProperty under a fixed storage key with its own ManagerFactory built from the SDK and
 * a different number. The current fields hold in-memory values and are not set here, so they start
 * null.
 */
package app.sources;

import java.util.List;
import java.util.Map;

import app.di2.PersistedProperty;

public final class CacheRegistry {
    public final PersistedProperty segmentsCache;
    public final PersistedProperty reactionsCache;
    public final PersistedProperty cohortsCache;
    public final PersistedProperty activationsCache;
    public List currentSegments;
    public Map currentReactions;
    public List currentCohorts;
    public Map currentActivations;
    public final WelredorSdk deps;

    public CacheRegistry(WelredorSdk welredorSdk) {
        this.deps = welredorSdk;
        welredorSdk.getLogger();
        this.segmentsCache = new PersistedProperty("CurrentSegments", new ManagerFactory(welredorSdk, 17));
        this.reactionsCache = new PersistedProperty("CurrentReactions", new ManagerFactory(welredorSdk, 18));
        this.cohortsCache = new PersistedProperty("CurrentCohorts", new ManagerFactory(welredorSdk, 19));
        this.activationsCache = new PersistedProperty("CurrentActivations", new ManagerFactory(welredorSdk, 20));
    }
}
