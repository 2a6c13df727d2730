/*
 * Saves a list and a state label while filterAndMarkDownloads on a Dispatcher2 is suspended, then
 * calls it again with itself when invokeSuspend delivers the result.
 */
package app.continuation4;

import java.util.ArrayList;

import app.continuation2.CoroutineContinuation;
import app.flow7.Dispatcher2;

public final class FilterAndMarkDownloadsContinuation extends CoroutineContinuation {
    public ArrayList savedList;
    public final Dispatcher2 owner;
    public int label;
    public Object result;

    public FilterAndMarkDownloadsContinuation(Dispatcher2 owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit is set and the rest of label is left as it was.
        label |= Integer.MIN_VALUE;
        return owner.filterAndMarkDownloads(null, this);
    }
}
