/*
 * A reduced page source that keeps only three SDK collaborators: the lifecycle controller, the
 * error buffer and the API tracker. They are read once at construction and returned unchanged by
 * the config, storage and session-details getters. It has no source kind, no metrics and no close.
 */
package analytics6;

import app.dispatch2.Storage;
import config.holder.ConfigSubscriptionHolder;

public final class PageSourceLite implements ConfigProvider, StorageProvider, SessionDetailsProvider {
	public final MetricsDelegate dataSource;
	public final ConfigSubscriptionHolder sessionDetails;
	public final Storage storage;

	public PageSourceLite(WelredorSdkImpl welredorSdkImpl) {
		this.sessionDetails = welredorSdkImpl.getLifecycleController();
		this.storage = welredorSdkImpl.errorBuffer;
		this.dataSource = welredorSdkImpl.getApiTracker();
	}

	@Override
	public final MetricsDelegate getDataSource() {
		return this.dataSource;
	}

	@Override
	public final ConfigSubscriptionHolder getSessionDetails() {
		return this.sessionDetails;
	}

	@Override
	public final Storage getStorage() {
		return this.storage;
	}
}
