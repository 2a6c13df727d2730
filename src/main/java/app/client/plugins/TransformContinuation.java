/*
 * Continuation that saves the resumed value in result, sets the sign bit of label and re-enters
 * ComposableWrapperV2.transform with nulls and itself.
 */
package app.client.plugins;

public final class TransformContinuation extends ff1.c_2 {

    public Object result;
    public int label;

    public TransformContinuation(df1.a_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ComposableWrapperV2.transform(null, null, null, this);
    }
}
