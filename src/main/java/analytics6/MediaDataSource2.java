/*
 * Gathers the SDK collaborators a media source needs, reading each from WelredorSdkImpl once at
 * construction. It exposes them through the storage, config, session-details and source-type
 * interfaces with the MEDIA kind. Its one piece of mutable state is the public activeSession
 * field, which outside code assigns. close acts on that tracker if one is set.
 */
package analytics6;

import java.io.Closeable;

import app.dispatch2.Storage;
import app.events5.ConfigState;
import app.events5.SourceKind;
import app.media.callback.ClientInfoBuilder;
import app.pageview.VideoTracker;
import config.holder.ConfigSubscriptionHolder;
import configs.ConfigProvider2;
import welredor.log.Logger2;

public final class MediaDataSource2 implements StorageProvider, ConfigProvider, SessionDetailsProvider, SourceType, Closeable {
	/**
	 * Null until assigned from outside. close checks for null, so closing with no session does
	 * nothing.
	 */
	public VideoTracker activeSession;
	public final MetricsDelegate dataSource;
	public final ConfigProvider2 cache;
	public final Logger2 eventSink;
	public final ClientInfoBuilder eventSource;
	public final ConfigSubscriptionHolder sessionDetails;
	public final ActivityBindings remoteConfig;
	public final Storage storage;
	public final SourceKind sourceType;
	public final AnalyticsTracker state;
	public final ConfigState metrics;

	public MediaDataSource2(WelredorSdkImpl welredorSdkImpl) {
		this.remoteConfig = welredorSdkImpl.getConnectivity();
		this.cache = welredorSdkImpl.getConfigProvider();
		// Reading the lazy values here forces them during construction. getMetrics returns the
		// value captured below, not a fresh read.
		this.state = (AnalyticsTracker) welredorSdkImpl.sdkScopeLazy.getValue();
		this.eventSource = welredorSdkImpl.getClientContextProvider();
		this.eventSink = welredorSdkImpl.getEventLogger();
		this.storage = welredorSdkImpl.errorBuffer;
		this.dataSource = welredorSdkImpl.getApiTracker();
		this.sessionDetails = welredorSdkImpl.getLifecycleController();
		this.metrics = (ConfigState) welredorSdkImpl.dependenciesLazy.getValue();
		this.sourceType = SourceKind.MEDIA;
	}

	@Override
	public final MetricsDelegate getDataSource() {
		return this.dataSource;
	}

	@Override
	public final SourceKind getSourceType() {
		return this.sourceType;
	}

	@Override
	public final void close() {
		VideoTracker videoTracker = this.activeSession;
		if (videoTracker != null) {
			// close calls refresh on the tracker and leaves the field set, so a second close calls
			// refresh again on the same tracker.
			videoTracker.refresh();
		}
	}

	@Override
	public final ConfigSubscriptionHolder getSessionDetails() {
		return this.sessionDetails;
	}

	@Override
	public final ConfigState getMetrics() {
		return this.metrics;
	}

	@Override
	public final Storage getStorage() {
		return this.storage;
	}
}
