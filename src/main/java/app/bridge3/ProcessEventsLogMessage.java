/*
 * Builds, when invoked, a log line naming the events processEvents handles as entries or exits,
 * filtering and mapping the event sequence before joining it into text.
 */
package app.bridge3;

import kotlin.jvm.functions.Function0;

import sequence.EventSequence;
import sequence.SequenceOps;
import sequence.SequenceText;

public final class ProcessEventsLogMessage implements Function0 {

    public final int kind;
    public final EventSequence events;

    public ProcessEventsLogMessage(EventSequence events, int kind) {
        this.kind = kind;
        this.events = events;
    }

    @Override
    public final Object invoke() {
        String joined;
        switch (this.kind) {
            case 0:
                // Entries keep only events accepted by AudioClickLambda(28) and render each with
                // AudioClickLambda(29).
                AudioClickLambda lambda = new AudioClickLambda(28);
                joined = SequenceText.join(SequenceOps.mapItems(SequenceOps.keepItems(this.events, lambda), new AudioClickLambda(29)));
                return "SegmentEventProcessor::processEvents - entries: " + joined;
            default:
                // Exits instead drop events matched by StateReducer(0), then render the rest with
                // StateReducer(1).
                StateReducer reducer = new StateReducer(0);
                joined = SequenceText.join(SequenceOps.mapItems(SequenceOps.dropItems(this.events, reducer), new StateReducer(1)));
                return "SegmentEventProcessor::processEvents - exits: " + joined;
        }
    }
}
