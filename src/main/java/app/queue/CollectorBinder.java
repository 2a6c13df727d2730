/*
 * A Flow that wraps an upstream flow. Collecting it wraps the downstream collector in a
 * FilteredArticleCollector, built with the repository, the replay flag and this binder's kind: 0
 * stays 0, and any other kind becomes 1. It then collects the upstream into that collector. It
 * returns the suspension marker if the upstream suspends, and Unit otherwise.
 */
package app.queue;

import kotlin.Unit;

import upstream.UpstreamFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import intrinsics.CoroutineSingletons;

public final class CollectorBinder implements Flow {
	public final UpstreamFlow flow;
	public final int kind;
	public final AudioPlaylistRepository owner;
	public final boolean replay;

	public CollectorBinder(UpstreamFlow upstreamFlow, AudioPlaylistRepository audioPlaylistRepository, boolean isRefresh, int i) {
		this.kind = i;
		this.flow = upstreamFlow;
		this.owner = audioPlaylistRepository;
		// The constructor's isRefresh argument is stored as replay and passed to the collector
		// unchanged.
		this.replay = isRefresh;
	}

	@Override
	public final Object collect(FlowCollector flowCollector, Continuation continuation) {
		int i = this.kind;
		UpstreamFlow upstreamFlow = this.flow;
		AudioPlaylistRepository audioPlaylistRepository = this.owner;
		boolean isRefresh = this.replay;
		switch (i) {
			case 0:
				FilteredArticleCollector filteredArticleCollector = new FilteredArticleCollector(flowCollector, audioPlaylistRepository, isRefresh, 0);
				Object collect = upstreamFlow.collect(filteredArticleCollector, continuation);
				return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
			default:
				FilteredArticleCollector filteredArticleCollector2 = new FilteredArticleCollector(flowCollector, audioPlaylistRepository, isRefresh, 1);
				Object collect2 = upstreamFlow.collect(filteredArticleCollector2, continuation);
				return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
		}
	}
}
