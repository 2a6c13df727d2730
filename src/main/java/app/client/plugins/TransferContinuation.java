/*
 * Continuation for ComposableWrapperV2.transfer that also carries a DataSource and an Iterator. On
 * resume it saves the value, sets the sign bit of label and calls transfer with nulls and itself.
 */
package app.client.plugins;

import java.util.Iterator;

import network.response.DataSource;

public final class TransferContinuation extends ff1.c_2 {

    public DataSource source;
    public Iterator iterator;
    public Object result;
    public int label;

    public TransferContinuation(df1.a_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ComposableWrapperV2.transfer(null, null, this);
    }
}
