/*
 * Gathers the SDK collaborators an ad source needs, reading each from WelredorSdkImpl once in the
 * constructor. It exposes them through the storage, config, session-details and source-type
 * interfaces with the AD kind. Every getter returns a value captured at construction, and close
 * does nothing.
 */
package analytics6;

import java.io.Closeable;

import app.dispatch2.Storage;
import app.events5.ConfigState;
import app.events5.SourceKind;
import app.media.callback.ClientInfoBuilder;
import config.holder.ConfigSubscriptionHolder;
import configs.ConfigProvider2;
import welredor.log.Logger2;

public final class AdDataSource implements StorageProvider, ConfigProvider, SessionDetailsProvider, SourceType, Closeable {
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

	public AdDataSource(WelredorSdkImpl welredorSdkImpl) {
		this.remoteConfig = welredorSdkImpl.getConnectivity();
		this.cache = welredorSdkImpl.getConfigProvider();
		// Calling getValue here resolves the SDK's lazy value during construction, so building
		// this source forces that work. The same holds for dependenciesLazy below, whose captured
		// value getMetrics returns on every later call.
		this.state = (AnalyticsTracker) welredorSdkImpl.sdkScopeLazy.getValue();
		this.eventSource = welredorSdkImpl.getClientContextProvider();
		this.eventSink = welredorSdkImpl.getEventLogger();
		this.storage = welredorSdkImpl.errorBuffer;
		this.dataSource = welredorSdkImpl.getApiTracker();
		this.sessionDetails = welredorSdkImpl.getLifecycleController();
		this.metrics = (ConfigState) welredorSdkImpl.dependenciesLazy.getValue();
		this.sourceType = SourceKind.AD;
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
