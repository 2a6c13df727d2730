/*
 * Resumption holder for DragLambda.updateCompactMode: each resume stores the result, sets the sign
 * bit of resumeFlags and re-enters updateCompactMode with 0 and itself. index and count are held
 * here for the owner, and this class never reads them.
 */
package app.player2;

public final class IndexedContinuation extends af1.c_2 {
    public int index;
    public int count;
    public Object result;
    public int resumeFlags;
    public final DragLambda owner;

    public IndexedContinuation(DragLambda owner, ye1.a_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeFlags |= Integer.MIN_VALUE;
        return owner.updateCompactMode(0, this);
    }
}
