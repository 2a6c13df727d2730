/*
 * Ad tracking source that captures its SDK dependencies at construction, including the tracker
 * bridge and state store taken from their lazies, and exposes them through the holder interfaces
 * with type AD. Unlike PageSource and MediaSource it holds no per-view tracker and builds no scope
 * of its own, so close has no work.
 */
package app.sources;

import app.article.ui2.ApiTracker;
import app.bridge.ChipComposables;
import app.bridge.PlaceholderPainter;
import app.callbacks.ConfigSession;
import app.clientinfo.ClientInfoBuilder;
import app.flow.emit.FlowMarker;
import app.provider2.ConfigStateStore;
import app.scope.Scope;

import java.io.Closeable;

public final class AdSource implements ScopeHolder, SourceDescriptor, StorageHolder, EventSinkHolder, Closeable {
    public final ConfigSession storage;
    public final PlaceholderPainter stateStore;
    public final Scope scope;
    public final DaoHolderL sink;
    public final ActivationSource activationSource;
    public final TrackerBridge segmentsState;
    public final ConfigStateStore cohortStore;
    public final ClientInfoBuilder reactionStore;
    public final FlowMarker pageTracker;
    /**
     * Fixed at AD; callers tell sources apart through getType.
     */
    public final ChipComposables type;

    public AdSource(WelredorSdk welredorSdk) {
        this.activationSource = welredorSdk.getSdkSettings();
        this.cohortStore = welredorSdk.getConfigProvider();
        this.segmentsState = (TrackerBridge) welredorSdk.trackerLazy.getValue();
        this.reactionStore = welredorSdk.getClientContextProvider();
        this.pageTracker = welredorSdk.getLogger();
        this.scope = welredorSdk.sdkStateHolder;
        this.sink = welredorSdk.getApiTracker();
        this.storage = welredorSdk.getStorage();
        // The store is resolved once here, so getStateStore always returns this same object.
        this.stateStore = (PlaceholderPainter) welredorSdk.stateStoreLazy.getValue();
        this.type = ChipComposables.AD;
    }

    @Override // app.sources.SourceDescriptor
    public final ChipComposables getType() {
        return this.type;
    }

    @Override // app.sources.EventSinkHolder
    public final ApiTracker getEventSink() {
        return this.sink;
    }

    /**
     * Nothing to release: this class owns no tracker or scope.
     */
    @Override // java.io.Closeable
    public final void close() {
    }

    @Override // app.sources.StorageHolder
    public final ConfigSession getStorage() {
        return this.storage;
    }

    @Override // app.sources.SourceDescriptor
    public final PlaceholderPainter getStateStore() {
        return this.stateStore;
    }

    @Override // app.sources.ScopeHolder
    public final Scope getScope() {
        return this.scope;
    }
}
