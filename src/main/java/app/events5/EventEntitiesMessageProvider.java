/*
 * Builds a log message on demand describing the entries of a sequence, mapping and formatting them
 * only when invoke runs: kind 0 labels them new entries and maps through SegmentLambda(5), while
 * any other kind labels them new exits and maps through SegmentLambda(6).
 */
package app.events5;

import kotlin.jvm.functions.Function0;
import app.queries.CollectionFormatter;
import app.queries.EntrySequence;
import app.queries.SequenceUtils;

public final class EventEntitiesMessageProvider implements Function0 {
    public final int kind;
    public final EntrySequence $variantSpec;

    public EventEntitiesMessageProvider(EntrySequence entrySequence, int i) {
        this.kind = i;
        this.$variantSpec = entrySequence;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        EntrySequence entrySequence = this.$variantSpec;
        switch (i) {
            case 0:
                return "SegmentEventProcessor::mapToEventEntities - new entries: " + CollectionFormatter.format(SequenceUtils.map(entrySequence, new SegmentLambda(5)));
            default:
                return "SegmentEventProcessor::mapToEventEntities - new exits: " + CollectionFormatter.format(SequenceUtils.map(entrySequence, new SegmentLambda(6)));
        }
    }
}
