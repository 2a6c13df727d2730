/*
 * Decorates an upstream source. Each collection creates a new TopicFlowCollector around the
 * downstream collector, carrying the first-collection flag, view model, topic and row position,
 * and hands it to the delegate.
 */
package app.article.state;

import kotlin.Unit;

import topic.Topic;

/**
 * Wraps an upstream flow and collects it through a {@link TopicFlowCollector}
 * bound to the owning {@link TopicViewModel}.
 */
public final class FlowCollectorWrapper implements si1.i_2 {

    public final si1.i_2 delegate;
    public final boolean isFirstCollection;
    public final TopicViewModel owner;
    public final Topic topic;
    public final int rowPosition;

    public FlowCollectorWrapper(si1.i_2 delegate,
                                boolean isFirstCollection,
                                TopicViewModel owner,
                                Topic topic,
                                int rowPosition) {
        this.delegate = delegate;
        this.isFirstCollection = isFirstCollection;
        this.owner = owner;
        this.topic = topic;
        this.rowPosition = rowPosition;
    }

    @Override
    public final Object b(si1.j_2 collector, df1.a_2 continuation) {
        // Built per call, so each collection gets its own wrapper around the collector it was
        // given.
        TopicFlowCollector flowCollector = new TopicFlowCollector(
                collector,
                isFirstCollection,
                owner,
                topic,
                rowPosition
        );
        Object result = delegate.b(flowCollector, continuation);
        // Passes the COROUTINE_SUSPENDED marker through so the caller suspends too; any other
        // outcome is reported as Unit, dropping the delegate's value.
        return result == ef1.a_2.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
