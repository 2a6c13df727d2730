package app.core6;

import app.continuation2.c_2;
import bookmark.compose.ActionCollector;
import ye1.a_2;

public final class SubmitCollector extends c_2 {
    public Object result;
    public int state;
    public final ActionCollector collector;

    public SubmitCollector(ActionCollector actionCollector, a_2 continuation) {
        super(continuation);
        this.collector = actionCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so the collector's emit is re-entered with null and this
        // frame.
        this.state |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
