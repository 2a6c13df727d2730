/*
 * Resumption state for RecordBuilder.loadConfig, with fields for a builder, a QueryHolder, a
 * Config, an ObjectRecord, a HomeContentLoader, a label and the resume value.
 */
package app.coroutines;

import app.content3.ObjectRecord;
import config.Config;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigContinuation extends ContinuationImpl {
    public int label;
    public final RecordBuilder owner;
    public RecordBuilder builder;
    public QueryHolder query;
    public Config config;
    public ObjectRecord record;
    public HomeContentLoader loader;
    public Object result;

    public ConfigContinuation(RecordBuilder recordBuilder, ContinuationImpl continuation) {
        super(continuation);
        this.owner = recordBuilder;
    }

    /**
     * Saves the resume value, sets the top bit of label, and calls owner.loadConfig with five null
     * arguments and this object.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadConfig(null, null, null, null, null, this);
    }
}
