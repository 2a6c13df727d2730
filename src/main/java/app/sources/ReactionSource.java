/*
 * Holds the SDK's storage, shared scope and API tracker for reaction work, read once in the
 * constructor; later getter results on the SDK are not picked up, since the values sit in final
 * fields.
 */
package app.sources;

import app.article.ui2.ApiTracker;
import app.callbacks.ConfigSession;
import app.scope.Scope;

public final class ReactionSource implements ScopeHolder, EventSinkHolder, StorageHolder {
    public final ConfigSession storage;
    public final Scope scope;
    public final DaoHolderL sink;

    public ReactionSource(WelredorSdk welredorSdk) {
        this.storage = welredorSdk.getStorage();
        this.scope = welredorSdk.sdkStateHolder;
        // getApiTracker's result is kept as DaoHolderL but handed out as ApiTracker.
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
