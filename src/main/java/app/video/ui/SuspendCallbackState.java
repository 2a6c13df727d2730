/*
 * Continuation for EventFlowCollector.handlePlayerState: on resume it stores the result and calls
 * handlePlayerState again with itself as the continuation.
 */
package app.video.ui;

import app.events.EventFlowCollector;

public final class SuspendCallbackState extends ff1.c_2 {
    public int savedInt;
    public int label;
    public Object result;
    public final EventFlowCollector processor;

    public SuspendCallbackState(EventFlowCollector eventFlowCollector, df1.a_2 continuation) {
        super(continuation);
        this.processor = eventFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit: 0x80000000 equals Integer.MIN_VALUE, so a label of 1 becomes
        // 0x80000001.
        label |= 0x80000000;
        return this.processor.handlePlayerState(null, this);
    }
}
