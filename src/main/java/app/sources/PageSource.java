/*
 * Per-page tracking source that takes the SDK's storage, scope, event sink, settings, config,
 * tracker bridge, client context and logger when built, and gives them out through its holder
 * interfaces with type PAGE. It also builds its own coroutine scope from the default dispatcher
 * and a job made from the SDK scope's context. Closing it closes the current pageview tracker if
 * one has been set.
 */
package app.sources;

import app.article.ui2.ApiTracker;
import app.bridge.ChipComposables;
import app.bridge.PlaceholderPainter;
import app.callbacks.ConfigSession;
import app.clientinfo.ClientInfoBuilder;
import app.concurrent.CoroutineDispatchers;
import app.concurrent.CoroutineLauncher;
import app.concurrent.EventDetailUiState;
import app.flow.emit.FlowMarker;
import app.provider2.ConfigStateStore;
import app.scope.Scope;
import app.scopeholder.CoroutineScopeHolder;
import app.tracking.model.PageviewTracker;

import java.io.Closeable;

public final class PageSource implements ScopeHolder, SourceDescriptor, StorageHolder, EventSinkHolder, Closeable {
    public final ConfigSession storage;
    public final Scope scope;
    public final DaoHolderL sink;
    public final ActivationSource activationSource;
    public final TrackerBridge segmentsState;
    public final ConfigStateStore cohortStore;
    public final ClientInfoBuilder reactionStore;
    public final FlowMarker pageTracker;
    public final ChipComposables type;
    /**
     * Never assigned in this class; close checks it for null, so closing before a tracker is set
     * does nothing.
     */
    public PageviewTracker pageSession;
    public final CoroutineScopeHolder scopeHolder;
    public final WelredorSdk deps;

    public PageSource(WelredorSdk welredorSdk) {
        this.deps = welredorSdk;
        this.storage = welredorSdk.getStorage();
        this.scope = welredorSdk.sdkStateHolder;
        this.sink = welredorSdk.getApiTracker();
        // Field names differ from the getters they read: activationSource comes from
        // getSdkSettings, reactionStore from getClientContextProvider and pageTracker from
        // getLogger.
        this.activationSource = welredorSdk.getSdkSettings();
        this.cohortStore = welredorSdk.getConfigProvider();
        this.segmentsState = (TrackerBridge) welredorSdk.trackerLazy.getValue();
        this.reactionStore = welredorSdk.getClientContextProvider();
        this.pageTracker = welredorSdk.getLogger();
        // Work launched on this scope runs on the default dispatcher; close does not touch it,
        // only pageSession.
        this.scopeHolder = CoroutineLauncher.createScope(CoroutineDispatchers.DEFAULT.plus(new EventDetailUiState(CoroutineLauncher.createJob(welredorSdk.getSdkScope().getCoroutineContext()))));
        this.type = ChipComposables.PAGE;
    }

    @Override // app.sources.SourceDescriptor
    public final ChipComposables getType() {
        return this.type;
    }

    @Override // app.sources.EventSinkHolder
    public final ApiTracker getEventSink() {
        return this.sink;
    }

    @Override // java.io.Closeable
    public final void close() {
        PageviewTracker pageviewTracker = this.pageSession;
        if (pageviewTracker != null) {
            pageviewTracker.close();
        }
    }

    @Override // app.sources.StorageHolder
    public final ConfigSession getStorage() {
        return this.storage;
    }

    @Override // app.sources.SourceDescriptor
    public final PlaceholderPainter getStateStore() {
        // Unlike AdSource and MediaSource, the state store is fetched from stateStoreLazy on each
        // call instead of being held in a field.
        return (PlaceholderPainter) this.deps.stateStoreLazy.getValue();
    }

    @Override // app.sources.ScopeHolder
    public final Scope getScope() {
        return this.scope;
    }
}
