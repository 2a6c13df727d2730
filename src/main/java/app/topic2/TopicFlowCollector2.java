/*
 * A Flow that wraps an upstream flow. On collect, it builds a TopicFlowCollector around the
 * downstream collector together with the filter flag, view model, topic and position, then
 * collects upstream through it. Nothing runs until collect is called, and each call builds a new
 * wrapper.
 */
package app.topic2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import intrinsics.CoroutineSingletons;
import app.topic.Topic2;

import kotlin.Unit;

public final class TopicFlowCollector2 implements Flow {
    public final Flow upstream;
    public final boolean enableFilter;
    public final TopicViewModel viewModel;
    public final Topic2 topic;
    public final int position;

    public TopicFlowCollector2(Flow flow, boolean z, TopicViewModel topicViewModel, Topic2 topic2, int i) {
        this.upstream = flow;
        this.enableFilter = z;
        this.viewModel = topicViewModel;
        this.topic = topic2;
        this.position = i;
    }

    @Override // flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new TopicFlowCollector(flowCollector, this.enableFilter, this.viewModel, this.topic, this.position), continuation);
        // If upstream suspended, COROUTINE_SUSPENDED is returned so the caller suspends too.
        // Otherwise the collect has finished and Unit is returned.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
