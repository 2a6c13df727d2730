package app.tts;

import app.collections3.ForwardingCollector;

public final class EventEmitContinuation extends af1.c_2 {

    public Object result;

    public int labelBits;

    public final ForwardingCollector owner;

    public EventEmitContinuation(ForwardingCollector owner, ye1.a_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= 0x80000000;
        // Re-enters the owner's emit with null and this object, with result carrying the resumed
        // value.
        return owner.emit(null, this);
    }
}
