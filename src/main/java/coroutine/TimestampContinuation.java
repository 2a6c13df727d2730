/*
 * Holds the state of one suspended TaggedHandler.runSyncTask call, including a saved flag and
 * timestamp. On resumption it stores the value, sets label's top bit and calls runSyncTask(this).
 */
package coroutine;

import app.dispatch12.TaggedHandler;

public final class TimestampContinuation extends af1.c_2 {
    public boolean flag;
    public final TaggedHandler owner;
    public Object result;
    public int label;
    public long timestamp;

    public TimestampContinuation(TaggedHandler taggedHandler, af1.c_2 continuation) {
        super(continuation);
        this.owner = taggedHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.runSyncTask(this);
    }
}
