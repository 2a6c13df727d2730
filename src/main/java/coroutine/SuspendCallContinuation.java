/*
 * Holds the state of one suspended ArticleSelections.loadSelections call. On resumption it stores
 * the value, sets label's top bit and calls loadSelections(this).
 */
package coroutine;

public final class SuspendCallContinuation extends af1.c_2 {
    public final ArticleSelections owner;
    public int label;
    public Object result;

    public SuspendCallContinuation(ArticleSelections articleSelections, af1.c_2 continuation) {
        super(continuation);
        this.owner = articleSelections;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.loadSelections(this);
    }
}
