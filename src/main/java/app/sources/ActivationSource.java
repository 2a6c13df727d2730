/*
 * Dependency holder for activation work that copies the SDK's storage, scope and API tracker at
 * construction and returns them unchanged from its holder interfaces; it has the same shape as
 * CohortSource and ReactionSource.
 */
package app.sources;

import app.article.ui2.ApiTracker;
import app.callbacks.ConfigSession;
import app.scope.Scope;

public final class ActivationSource implements ScopeHolder, EventSinkHolder, StorageHolder {
    public final ConfigSession storage;
    public final Scope scope;
    public final DaoHolderL sink;

    public ActivationSource(WelredorSdk welredorSdk) {
        this.storage = welredorSdk.getStorage();
        // The same shared Scope object as every other source here.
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
