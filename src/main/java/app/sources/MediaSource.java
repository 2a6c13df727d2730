/*
 * Video tracking source that takes the SDK's storage, scope, event sink, settings, config, tracker
 * bridge, client context, logger and state store when built, and exposes them through the holder
 * interfaces with type MEDIA. It also carries an optional video view tracker, which close stops.
 * Unlike PageSource it builds no coroutine scope, and unlike AdSource its close has an effect.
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
import app.tracking.model.VideoViewTracker;

import java.io.Closeable;

public final class MediaSource implements ScopeHolder, SourceDescriptor, StorageHolder, EventSinkHolder, Closeable {
    public final ConfigSession storage;
    public final PlaceholderPainter stateStore;
    public final Scope scope;
    public final DaoHolderL sink;
    public final ActivationSource activationSource;
    public final TrackerBridge segmentsState;
    public final ConfigStateStore cohortStore;
    public final ClientInfoBuilder reactionStore;
    public final FlowMarker pageTracker;
    public final ChipComposables type;
    /**
     * Never assigned in this class; it may be null, in which case close does nothing.
     */
    public VideoViewTracker mediaSession;

    public MediaSource(WelredorSdk welredorSdk) {
        this.activationSource = welredorSdk.getSdkSettings();
        this.cohortStore = welredorSdk.getConfigProvider();
        this.segmentsState = (TrackerBridge) welredorSdk.trackerLazy.getValue();
        this.reactionStore = welredorSdk.getClientContextProvider();
        this.pageTracker = welredorSdk.getLogger();
        this.scope = welredorSdk.sdkStateHolder;
        this.sink = welredorSdk.getApiTracker();
        this.storage = welredorSdk.getStorage();
        // Resolved once here and returned by every getStateStore call.
        this.stateStore = (PlaceholderPainter) welredorSdk.stateStoreLazy.getValue();
        this.type = ChipComposables.MEDIA;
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
        // Copying the field into a local means the null check and the stopTracking call use the
        // same object even if the field is reassigned meanwhile.
        VideoViewTracker videoViewTracker = this.mediaSession;
        if (videoViewTracker != null) {
            videoViewTracker.stopTracking();
        }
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
