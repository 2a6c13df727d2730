/*
 * Holds the state of one suspended ActionQueue.resolveBadging call: a badging config, a flag and a
 * timestamp. On resumption it records the value, sets label's top bit and calls
 * resolveBadging(this).
 */
package coroutine;

import com.priraro.liskov.core.config.remoteconfig.RemoteConfig$ForYouBadgingConfig;
import queue.ActionQueue;

public final class BadgingContinuation extends af1.c_2 {
    public RemoteConfig$ForYouBadgingConfig config;
    public boolean flag;
    public final ActionQueue owner;
    public Object result;
    public int label;
    public long timestamp;

    public BadgingContinuation(ActionQueue actionQueue, af1.c_2 continuation) {
        super(continuation);
        this.owner = actionQueue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.resolveBadging(this);
    }
}
