/*
 * Suspension state for CymeDexViewModel.fetchDataForItems. The map, its copy, an iterator and the
 * current key are kept in fields across suspension points, and resuming re-enters that function
 * with this object as its continuation.
 */
package app.insider2;

import app.continuation2.CoroutineContinuation;
import java.util.Iterator;
import java.util.Map;

public final class MapContinuation extends CoroutineContinuation {
    public Map copy;
    public Iterator iterator;
    public Map map;
    public String key;
    public Object value;
    public int labelBits;
    public final CymeDexViewModel owner;

    public MapContinuation(CymeDexViewModel cymeDexViewModel, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.owner = cymeDexViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Only the sign bit is set; the lower bits of labelBits are left unchanged.
        this.labelBits |= Integer.MIN_VALUE;
        return CymeDexViewModel.fetchDataForItems(this.owner, null, this);
    }
}
