package app.core6;

import app.continuation2.c_2;
import autoplay.AutoPlayFilterCollector;
import ye1.a_2;

public final class CollectContinuation extends c_2 {
    public Object result;
    public int state;
    public final AutoPlayFilterCollector collector;

    public CollectContinuation(AutoPlayFilterCollector autoPlayFilterCollector, a_2 continuation) {
        super(continuation);
        this.collector = autoPlayFilterCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resume; emit is re-entered with null instead of a fresh
        // value.
        this.state |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
