package app.nestedscroll;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for NestedScrollNode.onPostFling_RZ2iAVY, with two long velocity fields kept across
 * the suspension. On resume it stores the result, sets label's sign bit, and re-enters that method
 * with itself.
 */
public final class PostFlingContinuation extends ContinuationImpl
{
    public final NestedScrollNode connection;
    public long flingVelocityX;
    public long flingVelocityY;
    public Object result;
    public int label;

    public PostFlingContinuation(NestedScrollNode connection, ContinuationImpl continuation)
    {
        super(continuation);
        this.connection = connection;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        this.label |= Integer.MIN_VALUE;

        return this.connection.onPostFling_RZ2iAVY(0L, 0L, this);
    }
}
