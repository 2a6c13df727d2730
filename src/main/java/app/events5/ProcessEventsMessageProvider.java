/*
 * Builds a log message on demand describing an event sequence: kind 0 keeps entries chosen by
 * SegmentLambda(1) and maps them with SegmentLambda(2), any other kind keeps exits chosen by
 * SegmentLambda(3) and maps them with SegmentLambda(4); nothing is filtered or formatted until
 * invoke is called.
 */
package app.events5;

import kotlin.jvm.functions.Function0;
import app.queries.CollectionFormatter;
import app.queries.EventSequence;
import app.queries.SequenceUtils;

public final class ProcessEventsMessageProvider implements Function0 {
    public final int kind;
    public final EventSequence $entryRelations;

    public ProcessEventsMessageProvider(EventSequence eventSequence, int i) {
        this.kind = i;
        this.$entryRelations = eventSequence;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        EventSequence eventSequence = this.$entryRelations;
        switch (i) {
            case 0:
                return "SegmentEventProcessor::processEvents - entries: " + CollectionFormatter.format(SequenceUtils.map(SequenceUtils.filterByEntry(eventSequence, new SegmentLambda(1)), new SegmentLambda(2)));
            default:
                return "SegmentEventProcessor::processEvents - exits: " + CollectionFormatter.format(SequenceUtils.map(SequenceUtils.filterByExit(eventSequence, new SegmentLambda(3)), new SegmentLambda(4)));
        }
    }
}
