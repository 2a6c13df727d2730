/*
 * Resume state for ArticleFragment.collectConfigSources. invokeSuspend stores the resumed value in
 * value, sets the sign bit of label and calls collectConfigSources with only this object; the map,
 * iterator and entry fields are not touched here.
 */
package app.listeners2;

import app.config7.ConfigSource;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapContinuation extends ContinuationImpl {
    public final ArticleFragment owner;
    public ConfigSource entry;
    public Iterator iterator;
    public Map map;
    public Map otherMap;
    public int label;
    public Object value;

    public MapContinuation(ArticleFragment owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectConfigSources(this);
    }
}
