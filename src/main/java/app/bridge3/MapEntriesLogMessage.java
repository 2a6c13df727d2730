/*
 * Builds a debug log line on demand listing new segment entries or exits, by mapping the segment
 * sequence through a StateReducer and joining the results into text.
 */
package app.bridge3;

import kotlin.jvm.functions.Function0;

import sequence.EntrySequence;
import sequence.SequenceOps;
import sequence.SequenceText;

public final class MapEntriesLogMessage implements Function0 {

    public final int kind;
    public final EntrySequence segments;

    public MapEntriesLogMessage(EntrySequence segments, int kind) {
        this.kind = kind;
        this.segments = segments;
    }

    @Override
    public final Object invoke() {
        String joined;
        // Kind 0 uses StateReducer(2) and labels the text as entries; any other kind uses
        // StateReducer(3) and labels it as exits. Nothing is mapped or joined until invoke is
        // called.
        switch (this.kind) {
            case 0:
                StateReducer reducer = new StateReducer(2);
                joined = SequenceText.join(SequenceOps.mapItems(this.segments, reducer));
                return "SegmentEventProcessor::mapToEventEntities - new entries: " + joined;
            default:
                StateReducer reducer2 = new StateReducer(3);
                joined = SequenceText.join(SequenceOps.mapItems(this.segments, reducer2));
                return "SegmentEventProcessor::mapToEventEntities - new exits: " + joined;
        }
    }
}
