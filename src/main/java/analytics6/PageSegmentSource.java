/*
 * Gathers the SDK collaborators a page source needs and exposes them through the storage, config,
 * session-details and source-type interfaces with the PAGE kind. Unlike the ad and media sources,
 * it keeps the WelredorSdkImpl itself, so getMetrics reads the SDK's lazy dependencies on each
 * call. It also builds its own coroutine scope at construction. The public activeSession field is
 * assigned from outside, and close shuts that tracker.
 */
package analytics6;

import java.io.Closeable;

import app.dispatch2.Storage;
import app.events5.ConfigState;
import app.events5.SourceKind;
import app.io.ViewModelScope;
import app.media.callback.ClientInfoBuilder;
import app.pageview.PageviewTracker;
import config.holder.ConfigSubscriptionHolder;
import configs.ConfigProvider2;
import async.CoroutineLauncher;
import async.DispatcherHolder;
import async.JobElement;
import async.JobHandle;
import welredor.log.Logger2;

public final class PageSegmentSource implements StorageProvider, ConfigProvider, SessionDetailsProvider, SourceType, Closeable {
	public PageviewTracker activeSession;
	public final MetricsDelegate dataSource;
	public final ConfigProvider2 cache;
	public final Logger2 eventSink;
	public final ClientInfoBuilder eventSource;
	/**
	 * Kept so getMetrics can read dependenciesLazy when asked, instead of capturing its value at
	 * construction.
	 */
	public final WelredorSdkImpl host;
	public final ConfigSubscriptionHolder sessionDetails;
	public final ActivityBindings remoteConfig;
	public final Storage storage;
	public final SourceKind sourceType;
	/**
	 * Combines the dispatcher and job built in the constructor. It is public, so outside code can
	 * launch page work in it.
	 */
	public final ViewModelScope scope;
	public final AnalyticsTracker pageState;

	public PageSegmentSource(WelredorSdkImpl welredorSdkImpl) {
		this.host = welredorSdkImpl;
		this.sessionDetails = welredorSdkImpl.getLifecycleController();
		this.storage = welredorSdkImpl.errorBuffer;
		this.dataSource = welredorSdkImpl.getApiTracker();
		this.remoteConfig = welredorSdkImpl.getConnectivity();
		this.cache = welredorSdkImpl.getConfigProvider();
		// Unlike the metrics value, this lazy value is resolved during construction.
		this.pageState = (AnalyticsTracker) welredorSdkImpl.sdkScopeLazy.getValue();
		this.eventSource = welredorSdkImpl.getClientContextProvider();
		this.eventSink = welredorSdkImpl.getEventLogger();
		kotlin.coroutines.a_2 dispatcher = DispatcherHolder.background;
		// child of the SDK scope's job, running on the background dispatcher
		JobHandle parentJob = CoroutineLauncher.createJob(welredorSdkImpl.getSdkScope().getCoroutineContext());
		// Adding the job element to the dispatcher context puts the scope's coroutines under the
		// job made just above.
		ViewModelScope pageScope = CoroutineLauncher.createScope(dispatcher.plus(new JobElement(parentJob)));
		this.scope = pageScope;
		this.sourceType = SourceKind.PAGE;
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
		PageviewTracker pageviewTracker = this.activeSession;
		if (pageviewTracker != null) {
			// The field stays set after close, so a later close calls close on the same tracker
			// again.
			pageviewTracker.close();
		}
	}

	@Override
	public final ConfigSubscriptionHolder getSessionDetails() {
		return this.sessionDetails;
	}

	@Override
	public final ConfigState getMetrics() {
		// Reads the host's lazy value on every call instead of keeping a copy, so constructing
		// this source does not force it.
		return (ConfigState) this.host.dependenciesLazy.getValue();
	}

	@Override
	public final Storage getStorage() {
		return this.storage;
	}
}
