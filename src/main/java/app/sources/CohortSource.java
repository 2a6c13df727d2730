/*
 * Small dependency holder for cohort work that copies the SDK's storage, shared scope and API
 * tracker once, when built, and returns those same objects from its three holder interfaces.
 */
package app.sources;

import app.article.ui2.ApiTracker;
import app.callbacks.ConfigSession;
import app.scope.Scope;

public final class CohortSource implements EventSinkHolder, ScopeHolder, StorageHolder {
    public final ConfigSession storage;
    public final Scope scope;
    public final DaoHolderL sink;

    public CohortSource(WelredorSdk welredorSdk) {
        this.storage = welredorSdk.getStorage();
        // sdkStateHolder is the same Scope object given to every source class in this package.
        this.scope = welredorSdk.sdkStateHolder;
        this.sink = welredorSdk.getApiTracker();
    }

    @Override // app.sources.EventSinkHolder
    public final ApiTracker getEventSink() {
        return this.sink;
    }

    @Override // app.sources.StorageHolder
    public final ConfigSession getStorage() {
        return this.storage;
    }

    @Override // app.sources.ScopeHolder
    public final Scope getScope() {
        return this.scope;
    }
}
