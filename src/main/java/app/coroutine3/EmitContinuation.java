/*
 * Suspended state for TagArticlesPagingSource2.emitPage; resuming records the result, flags the
 * label and re-enters emitPage with a null first argument and this object, which also carries the
 * index field.
 */
package app.coroutine3;

public final class EmitContinuation extends ff1.c_2 {
    public Object result;
    public int resumeLabel;

    public EmitContinuation(final TagArticlesPagingSource2 owner, ff1.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the suspend function that it is being resumed
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.emitPage(null, this);
    }

    public final TagArticlesPagingSource2 owner;
    public int index;
}
