/*
 * Saved state for RecordBuilder.buildDetails: three untyped slots, a mapper, a combiner and a
 * result callback, a builder, a QueryHolder and a Config, plus a label and the resume value.
 */
package app.coroutines;

import config.Config;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PipelineContinuation extends ContinuationImpl {
    public Object first;
    public Object second;
    public Object third;
    public Function2 mapper;
    public Function1 onResult;
    public Function2 combiner;
    public RecordBuilder builder;
    public QueryHolder extra;
    public Config config;
    public Object result;
    public int label;
    public final RecordBuilder owner;

    public PipelineContinuation(RecordBuilder recordBuilder, ContinuationImpl continuation) {
        super(continuation);
        this.owner = recordBuilder;
    }

    /**
     * Stores the resume value, sets the top bit of label, and re-enters buildDetails with null for
     * all six arguments, leaving every input to be taken from this object.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RecordBuilder.buildDetails(this.owner, null, null, null, null, null, null, this);
    }
}
